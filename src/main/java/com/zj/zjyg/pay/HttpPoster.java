/*
 * Sends one POST over HttpURLConnection: the body is written as UTF-8, then the whole response is
 * read into a byte array. Any exception is logged and turned into a null result, and the finally
 * block closes both streams and disconnects whether or not the post succeeded.
 */
package com.zj.zjyg.pay;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a text body to url and returns the answer's bytes, or null when the post fails.
 */
class HttpPoster {

    static byte[] post(String url, String entity) {
        HttpURLConnection connection = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            out = connection.getOutputStream();
            out.write(entity.getBytes("UTF-8"));
            // Closing the output stream ends the request body before the response is read; closing
            // it again in finally has no effect on a closed stream.
            out.close();
            in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            // Reads in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            in.close();
            connection.disconnect();
            return bytes.toByteArray();
        } catch (Exception e) {
            Log.e("HttpPoster", "post fail, ex = " + e.getMessage());
            // Callers must check for null: a bad url, a network failure or an HTTP error status
            // thrown by getInputStream all end here.
            return null;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Swallows the close failure so that cleanup in finally never replaces the method's result.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
