package com.alrira.linkedinVII;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

/**
 * Blocking HTTP helpers. Call them off the main thread, because Android rejects network access
 * there.
 */
public class NetworkConnection {

    public URL url;
    public URLConnection urlConnection;
    public static String GET = "GET";
    public static String POST = "POST";
    private int responceCode;
    private StringBuffer final__responce__;

    /**
     * The listener may be null. It gets responce only on 200 and nwerror on other codes. After a
     * malformed URL or I/O failure, neither callback runs. The field is returned; it is
     * replaced only on 200 and cleared after an I/O failure.
     */
    public StringBuffer networkConnectionGETRequest(String url, ConnectionListner connectionListner) {
        try {
            this.url = new URL(url);
            urlConnection = this.url.openConnection();
            HttpURLConnection HRC = (HttpURLConnection) urlConnection;
            HRC.setRequestMethod(GET);
            HRC.setRequestProperty("Accept_Language", "en-US");
            // 1000 * 60 * 2 = 120000 ms, so a read can block up to two minutes.
            HRC.setReadTimeout(1000 * 60 * 2);
            responceCode = HRC.getResponseCode();
            if (responceCode == 200) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(HRC.getInputStream()));
                String inputLine;
                final__responce__ = new StringBuffer();
                // readLine drops line terminators, so a multi-line body comes back joined with no
                // separators.
                try {
                    while ((inputLine = bufferedReader.readLine()) != null) {
                        final__responce__.append(inputLine);
                    }
                } finally {
                    bufferedReader.close();
                }
                if (connectionListner != null) {
                    connectionListner.responce(final__responce__);
                }
            } else {
                if (connectionListner != null) {
                    connectionListner.nwerror(responceCode);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            final__responce__ = null;
        }
        return final__responce__;
    }

    /**
     * The listener is called without a null check, so it must not be null. After a malformed URL,
     * neither callback runs. After an I/O failure, nwerror gets the status read so far, or 0.
     */
    public void networkConnectionPostRequest(String url, JSONObject jsonObj, ConnectionListner connectionListner) {
        // Reset so a code left from an earlier call is not kept when this one throws.
        responceCode = 0;
        try {
            URL ur = new URL(url);
            HttpURLConnection HRC = (HttpURLConnection) ur.openConnection();

            HRC.setRequestMethod(POST);
            HRC.setRequestProperty("X-Restli-Protocol-Version", "2.0.0");
            // Must be set before getOutputStream, otherwise the connection will not accept a
            // request body.
            HRC.setDoOutput(true);

            DataOutputStream outputStream = new DataOutputStream(HRC.getOutputStream());
            try {
                // String.getBytes uses the platform default charset.
                outputStream.write(jsonObj.toString().getBytes());
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            // The body is written and closed first. The status is read only after the whole
            // request has been sent.
            responceCode = HRC.getResponseCode();
            if (responceCode == 200) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(HRC.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                try {
                    // Only the first line of the response is read
                    String inputLine = bufferedReader.readLine();
                    if (inputLine != null) {
                        buffer.append(inputLine);
                    }
                } finally {
                    bufferedReader.close();
                }
                connectionListner.responce(buffer);
            } else {
                connectionListner.nwerror(responceCode);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            connectionListner.nwerror(responceCode);
        }
    }

    /**
     * responce gets the body after a 200 status. nwerror gets any other status code, and a post
     * that fails with an I/O error.
     */
    public interface ConnectionListner {
        void responce(StringBuffer responce);

        void nwerror(int responceCode);
    }
}
