/*
 * Downloads an image off the calling thread and reports the outcome as a message code on the given
 * Handler. loadImage queues a task on the shared TaskExecutor. The task opens the URI as a URL,
 * streams the body into the file fixed at construction, and then sends DOWNLOAD_SUCCESS or
 * DOWNLOAD_FAILED. The handler's own thread decides where that message is handled.
 */
package util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import app.common.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image into the app's files directory under fileName and tells the handler how it
 * went: what 11 when saved, 9 when the download failed.
 */
public class LocalAsyncImageLoader {

    public static final int DOWNLOAD_FAILED = 9;
    public static final int DOWNLOAD_SUCCESS = 11;

    private final File file;

    public LocalAsyncImageLoader(Context context, String fileName) {
        this.file = new File(context.getFilesDir(), fileName);
    }

    public void loadImage(final Uri uri, final Handler handler) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    // Try-with-resources closes both streams before finally disconnects the
                    // connection. That happens before the success message is sent, so the file is
                    // fully written by the time the handler hears of it.
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[4096];
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    handler.sendEmptyMessage(DOWNLOAD_SUCCESS);
                } catch (Exception e) {
                    Log.i("LocalAsyncImageLoader", "download failed", e);
                    handler.sendEmptyMessage(DOWNLOAD_FAILED);
                }
            }
        });
    }
}
