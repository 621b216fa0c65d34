/*
 * Builds and shows a dialog that lists received coupons. The constructor sets up an AnimDialog
 * with scale-in and fade-out animations of 350 ms each and records the coupon count, then inflates
 * the content through createView. createView fills a ListView from the coupon list, makes the
 * cancel icon close the dialog with animation, writes the count into the header text and sizes the
 * coupon panel from the display. show opens the dialog only when it is not already showing.
 */
package app.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.adapter.CouponAdapter;
import com.zj.zjyg.bean.CouponBean;

import app.dialog.AnimDialog;
import app.dialog.AnimDialog.DialogCallback;

import java.util.List;

public class CouponDialog {
    AnimDialog dialog ;
    private Context context;
    private final int couponCount;
    private RelativeLayout couponLayout;
    private List<CouponBean> coupons;

    public CouponDialog(Context context,List<CouponBean> coupons){
        this.context = context;
        this.coupons = coupons;
        dialog = new AnimDialog(context, R.style.Theme_Dialog_Generic);
        Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.scale_in);
        showAnim.setDuration(350);
        Animation hideAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);;
        hideAnim.setDuration(350);
        dialog.setAnimations(showAnim, hideAnim);
        dialog.setDialogCallback(new DialogCallback(){

            @Override
            public boolean shouldIntercept() {
                return false;
            }

            @Override
            public void afterAnimationOut() {}
        });
        // Must be set before createView runs, because the header text and the panel height both
        // read it.
        couponCount = coupons.size();
        dialog.setContentView(createView());
    }

    private View createView(){
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.receive_coupon_layout, null);
        couponLayout = (RelativeLayout)view.findViewById(R.id.rl_random_coupon);
        ImageView imgCancel = (ImageView)view.findViewById(R.id.img_cancel);
        TextView txtCouponNumber = (TextView)view.findViewById(R.id.txt_coupon_num);
        ListView listView = (ListView)view.findViewById(R.id.random_coupon_list);
        listView.setAdapter(new CouponAdapter(context, coupons));
        imgCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissWithAnimation();
            }
        });
        txtCouponNumber.setText("恭喜获得"+couponCount+"个红包");
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The panel width is four fifths of the display width, e.g. a 1080 px wide display gives
        // 864 px.
        couponLayout.getLayoutParams().width =  window.getWindowManager().getDefaultDisplay().getWidth() * 4 /5;
        // The height approaches the full display height as coupons increase, at n/(n+1) of it: on
        // a 1920 px display 1 coupon gives 960 px and 3 give 1440 px, while an empty list gives 0.
        couponLayout.getLayoutParams().height =  window.getWindowManager().getDefaultDisplay().getHeight() * couponCount /(couponCount+1);
        couponLayout.setLayoutParams(couponLayout.getLayoutParams());
        return view;
    }

    public void show(){
        if(dialog!=null && !dialog.isShowing()){
            dialog.show();
        }
    }
}
