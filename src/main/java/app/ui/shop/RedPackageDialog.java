/*
 * Presents the coupons usable for an order in a sliding AnimDialog and reports the user's pick.
 * createView inflates the layout and wires three helpers that hold this dialog: BackClickListener
 * closes it, CouponExplainClickListener opens the explanation screen, and
 * RedPackageAdapterCallback closes it and forwards the choice to RedPackageSelectCallback. The
 * context, dialog and callback fields are package-visible because those helpers read them.
 */
package app.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.adapter.RedPackageAdapter;
import com.zj.zjyg.bean.CouponBean;

import app.dialog.AnimDialog;
import app.dialog.AnimDialog.DialogCallback;

import java.math.BigDecimal;
import java.util.List;

public class RedPackageDialog {
    Context context;
    AnimDialog dialog;
    private List<CouponBean> coupons;
    RedPackageSelectCallback callback;

    public RedPackageDialog(Context context, List<CouponBean> coupons,RedPackageSelectCallback callback){
        this.context = context;
        this.coupons = coupons;
        this.callback = callback;
        dialog = new AnimDialog(context, R.style.Theme_Dialog_Generic);
        // The dialog enters from the right and leaves to the left, each over 350 ms.
        Animation showAnim = AnimationUtils.loadAnimation(this.context, R.anim.slide_in_right);
        showAnim.setDuration(350);
        Animation hideAnim = AnimationUtils.loadAnimation(this.context, R.anim.slide_out_left);;
        hideAnim.setDuration(350);
        dialog.setAnimations(showAnim, hideAnim);
        dialog.setDialogCallback(new DialogCallback() {
            @Override
            public boolean shouldIntercept() {
                return false;
            }

            @Override
            public void afterAnimationOut() {}
        });
        // createView needs context and coupons, so it runs after they are assigned.
        dialog.setContentView(createView());
    }

    private View createView(){
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.use_red_package_layout, null);
        ImageView imgBack = (ImageView)view.findViewById(R.id.back);
        TextView txtExplain = (TextView)view.findViewById(R.id.right_text);
        imgBack.setOnClickListener(new BackClickListener(this));
        txtExplain.setOnClickListener(new CouponExplainClickListener(this));
        ListView listView = (ListView)view.findViewById(R.id.red_package_list);
        // The adapter receives the mode string use_red_package and the callback that ends the
        // dialog once a choice is made.
        listView.setAdapter(new RedPackageAdapter(context, "use_red_package", coupons, new RedPackageAdapterCallback(this)));
        return view;
    }

    public void show(){
        if(dialog!=null && !dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * Closes with the exit animation, and does nothing if the dialog is not showing.
     */
    public void dismiss(){
        if(dialog!=null && dialog.isShowing()){
            dialog.dismissWithAnimation();
        }
    }

    /**
     * redId is 0 and coupon is null when the user chooses not to use a coupon.
     */
    public interface  RedPackageSelectCallback{
        void onRedPackageSelected(int redId,BigDecimal coupon);
    }
}
