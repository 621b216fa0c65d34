package titlebar;

import android.app.Activity;
import android.widget.ImageView;

import com.zj.zjyg.R;

/**
 * Title bar whose right slot is an image button, such as share.
 */
public class ShareTitleBarHelper extends TitleBarHelper {

    public ShareTitleBarHelper(Activity activity) {
        super(activity);
        rightLayout = R.layout.titlebar_right_image_btn;
    }

    public void setRightImage(int drawable) {
        ((ImageView) getRightView().findViewById(R.id.right_btn)).setImageResource(drawable);
    }
}
