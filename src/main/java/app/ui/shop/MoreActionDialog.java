/*
 * Shows a small popup of caller-supplied action views at the top right of the activity window. The
 * constructor adds the views in list order to an inflated LinearLayout, wraps it in a dialog and
 * places it just below the top of the visible window area. show and dismiss act only when the
 * showing state would change.
 */
package app.ui.shop;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zj.zjyg.R;

import java.util.List;

public class MoreActionDialog {
    private Dialog dialog;

    public MoreActionDialog(Activity context, List<View>  viewList){
        dialog = new Dialog(context, R.style.BackgroundTranslateDialog);
        LinearLayout layout = (LinearLayout)context.getLayoutInflater().inflate(R.layout.more_action_dialog, null);
        // None of these views may already have a parent, because addView throws in that case.
        for(View view : viewList){
            layout.addView(view);
        }
        dialog.setContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Rect rectangle= new Rect();
        Window window= context.getWindow();
        /**获取窗口可见区域，用于计算弹窗的纵向位置**/
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.x = 10;
        // Offsets are in pixels from the top-right corner: when the visible area starts at 72 px,
        // y is 122 and x keeps the popup 10 px from the right edge.
        params.y = rectangle.top+50;
        dialog.onWindowAttributesChanged(params);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }


    public void show(){
        if(dialog!=null&& !dialog.isShowing()){
           dialog.show();
        }
    }

    public void dismiss(){
        if(dialog!=null&& dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
