/*
 * Dialog whose window is sized in dp and converted to pixels by the screen density, around a
 * content view supplied by the caller.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Dialog of a fixed size, given in dp, around a content view.
 */
public class SizedDialog extends Dialog {

    public SizedDialog(Context context, int width, int height, View content, int theme) {
        super(context, theme);
        setContentView(content);
        float density = context.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The cast truncates rather than rounds: 300 dp at density 2.75 gives 825 px, and 101 dp
        // gives 277 px, not 278.
        params.width = (int) (width * density);
        params.height = (int) (height * density);
        getWindow().setAttributes(params);
    }
}
