package com.mobile.newbonrixlead.Utility;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the lead server's endpoints.
 */
public class CustomHttpClient {

    /**
     * Returns the body of the answer. Characters that a URL cannot carry raw, such as a template's
     * angle brackets left in place, are percent-encoded first, as Android's own HTTP client does.
     */
    public static String executeHttpGet(String url) throws Exception {
        url = url.replace("<", "%3C").replace(">", "%3E").replace(" ", "%20");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Fetches the first URL off the main thread; a failed request gives "". Each screen shows the
     * answer in its onPostExecute.
     */
    public abstract static class GetTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            try {
                return executeHttpGet(urls[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
