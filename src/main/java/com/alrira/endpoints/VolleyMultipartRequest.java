/*
 * Builds the full multipart body in memory when Volley asks for it. Each getParams entry becomes a
 * text part, then each getByteData entry becomes a file part with a file name and a content type,
 * and a closing boundary ends the body. getBodyContentType announces the same boundary. Subclasses
 * supply the fields by overriding getParams and the files by overriding getByteData. The response
 * is not parsed: the raw NetworkResponse, with its cache entry, goes to the listener.
 */
package com.alrira.endpoints;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A Volley request whose body is multipart/form-data: the form fields of getParams() followed by
 * the files of getByteData(). The raw response is handed to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    private final String twoHyphens = "--";
    private final String lineEnd = "\r\n";
    /**
     * Fixed for each request, so the header and the body delimiters agree.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();

    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            // Volley's default getParams returns null, which makes a body of files only.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // writeBytes keeps only the low byte of each char, so boundaries, field names
                    // and file names come through intact only when they are ASCII. Field values
                    // are written as UTF-8 bytes instead.
                    dos.writeBytes(twoHyphens + boundary + lineEnd);
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + lineEnd);
                    dos.writeBytes(lineEnd);
                    // String.valueOf turns a null value into the text "null" instead of failing.
                    dos.write(String.valueOf(entry.getValue()).getBytes("UTF-8"));
                    dos.writeBytes(lineEnd);
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    dos.writeBytes(twoHyphens + boundary + lineEnd);
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                            + part.getFileName() + "\"" + lineEnd);
                    // The type comes from the part and is always application/octet-stream.
                    dos.writeBytes("Content-Type: " + part.getType() + lineEnd);
                    dos.writeBytes(lineEnd);
                    dos.write(part.getContent());
                    dos.writeBytes(lineEnd);
                }
            }
            // The final boundary gets a trailing "--" to end the body.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
            return bos.toByteArray();
        } catch (IOException e) {
            // On an IOException the trace is printed and the method falls through to return null
            // as the body.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The files to send, keyed by part name. Subclasses override it.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Succeeds for any response delivered here, with the cache entry taken from its headers;
        // the body is left as bytes.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * One file part: its name and bytes, sent as application/octet-stream.
     */
    public class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type = "application/octet-stream";

        /**
         * DataPart is an inner class, so it is created through a request instance, as in
         * request.new DataPart(name, bytes).
         */
        public DataPart(String name, byte[] data) {
            fileName = name;
            content = data;
        }

        String getFileName() {
            return fileName;
        }

        byte[] getContent() {
            return content;
        }

        String getType() {
            return type;
        }
    }
}
