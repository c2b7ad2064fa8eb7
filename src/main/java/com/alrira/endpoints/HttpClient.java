/*
 * Sends one multipart/form-data POST through a single HttpURLConnection. The calls must come in
 * order: connectForMultipart, then any number of addFormPart and addFilePart, then
 * finishMultipart, then getResponse. The connection and its output stream are kept in fields
 * shared by these steps. Each part opens with "--" plus the boundary, and finishMultipart writes
 * the closing "--boundary--". getResponse reads the reply, closes the stream and disconnects.
 */
package com.alrira.endpoints;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * A multipart/form-data POST over HttpURLConnection: connectForMultipart opens it with the given
 * headers, addFormPart / addFilePart write the parts, finishMultipart closes the body and
 * getResponse reads the answer.
 */
public class HttpClient {
    private final String url;
    private final Map<String, String> headers;
    /**
     * One boundary per instance, built from the current time; it is sent in the Content-Type
     * header and in every delimiter, so it must not occur inside any part's data.
     */
    private final String boundary = "SwA" + System.currentTimeMillis() + "SwA";
    private static final String delimiter = "--";
    private HttpURLConnection con;
    private OutputStream os;

    public HttpClient(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /**
     * os stays null until this runs, so calling a part method earlier throws NullPointerException.
     */
    public void connectForMultipart() throws Exception {
        con = (HttpURLConnection) (new URL(url)).openConnection();
        con.setRequestMethod("POST");
        con.setDoInput(true);
        con.setDoOutput(true);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                con.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // Set after the caller's headers, so a Connection or Content-Type entry in the map is
        // replaced by these values.
        con.setRequestProperty("Connection", "Keep-Alive");
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        con.connect();
        os = con.getOutputStream();
    }

    public void addFormPart(String paramName, String value) throws Exception {
        os.write((delimiter + boundary + "\r\n").getBytes("UTF-8"));
        os.write("Content-Type: text/plain\r\n".getBytes("UTF-8"));
        os.write(("Content-Disposition: form-data; name=\"" + paramName + "\"\r\n").getBytes("UTF-8"));
        // The blank line ends the part headers; the CRLF after the value comes before the next
        // delimiter.
        os.write(("\r\n" + value + "\r\n").getBytes("UTF-8"));
    }

    public void addFilePart(String paramName, String fileName, byte[] data) throws Exception {
        os.write((delimiter + boundary + "\r\n").getBytes("UTF-8"));
        // The file name is written between the quotes as given.
        os.write(("Content-Disposition: form-data; name=\"" + paramName + "\"; filename=\"" + fileName + "\"\r\n").getBytes("UTF-8"));
        os.write(("Content-Type: application/octet-stream\r\n").getBytes("UTF-8"));
        os.write(("Content-Transfer-Encoding: binary\r\n").getBytes("UTF-8"));
        os.write("\r\n".getBytes("UTF-8"));
        os.write(data);
        os.write("\r\n".getBytes("UTF-8"));
    }

    public void finishMultipart() throws Exception {
        // The trailing "--" marks the last boundary; closing the stream ends the request body.
        os.write((delimiter + boundary + delimiter + "\r\n").getBytes("UTF-8"));
        os.flush();
        os.close();
    }

    public String getResponse() throws Exception {
        // Status codes of 400 and above are read from the error stream. That stream can be null,
        // and then the loop is skipped and the result is "".
        InputStream is = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        try {
            while (is != null && (read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            if (is != null) {
                is.close();
            }
            con.disconnect();
        }
        // The whole body is decoded as UTF-8 only after the stream is fully read.
        return out.toString("UTF-8");
    }
}
