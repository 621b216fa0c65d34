/*
 * Encodes a Bitmap as lossless PNG bytes through an in-memory stream. When asked, it recycles the
 * bitmap, but only after compress has already copied the pixels into the stream.
 */
package app.common;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * Convert Bitmap to Byte[]
     *
     * @param bitmap
     * @param needRecycle
     * @return
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
