/*
 * Shows the user's red packets (CouponBean) as list rows followed by one footer row, in a mode
 * given as USE_RED_PACKAGE or RED_PACKAGE_LIST. The footer is a second view type at position
 * coupons.size(). In use mode, tapping a packet row reports its id and price through
 * RedPackageCallback, and the footer's no-use text also goes to the callback. In list mode the
 * footer opens the history screen. The separate click listener classes read the public context and
 * the package-level callback directly.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.CouponBean;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class RedPackageAdapter extends BaseAdapter {

    /**
     * getView compares mode with these constants by reference, so callers pass these exact fields
     * as the mode.
     */
    public static final String USE_RED_PACKAGE = "use_red_package";
    public static final String RED_PACKAGE_LIST = "red_package_list";

    /**
     * Public so the row and footer click listeners can start activities with it.
     */
    public Context context;
    private List<CouponBean> coupons;
    public String mode;

    RedPackageCallback callback;

    /**
     * Formats validity dates with months and days unpadded, so single-digit values show without a
     * leading zero.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy.M.d");

    public RedPackageAdapter(Context context, String mode, List<CouponBean> coupons,
                             RedPackageCallback callback) {
        this.context = context;
        this.mode = mode;
        this.coupons = coupons;
        this.callback = callback;
    }

    @Override
    public int getCount() {//foot和list在同一个页面通过view type区别，所以getCount加上foot类型
        // With 3 coupons, positions 0 to 2 are coupon rows and position 3 is the footer; an empty
        // list still shows the footer alone.
        return coupons.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_FOOTER = 1;

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle footer and coupon rows separately, so a convertView
        // handed back always has the layout and holder of its position's type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, equal to the list size, is the footer.
        return (position == coupons.size() ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RedPackageViewHolder viewHolder = null;
        FooterViewHolder footerViewHolder = null;

        // The type decides both which layout is inflated and which holder class the tag is cast to
        // on reuse.
        int type = getItemViewType(position);

        if (convertView == null) {
            switch (type) {
                case VIEW_TYPE_ITEM:
                    viewHolder = new RedPackageViewHolder();
                    convertView = View.inflate(context, R.layout.red_package_item_1, null);

                    viewHolder.usableLayout = (RelativeLayout) convertView.findViewById(R.id.rl_red_package_useable);
                    viewHolder.marketImage = (ImageView) convertView.findViewById(R.id.red_package_market);
                    viewHolder.moneyText = (TextView) convertView.findViewById(R.id.red_package_money);
                    viewHolder.conditionText = (TextView) convertView.findViewById(R.id.red_package_user_condition);
                    viewHolder.describeText = (TextView) convertView.findViewById(R.id.red_package_describle);
                    viewHolder.controlText = (TextView) convertView.findViewById(R.id.red_package_user_control);
                    viewHolder.dateText = (TextView) convertView.findViewById(R.id.red_package_date);
                    convertView.setTag(viewHolder);

                    break;
                case VIEW_TYPE_FOOTER:
                    footerViewHolder = new FooterViewHolder();
                    convertView = View.inflate(context, R.layout.red_package_footer, null);
                    footerViewHolder.checkHistoryLayout = (LinearLayout) convertView.findViewById(R.id.ll_check_history_rp);
                    footerViewHolder.noUseText = (TextView) convertView.findViewById(R.id.no_use_rp);
                    footerViewHolder.checkHistoryText = (TextView) convertView.findViewById(R.id.check_history_red_package);
                    convertView.setTag(footerViewHolder);
                    break;
            }
        } else {
            switch (type) {
                case VIEW_TYPE_ITEM:
                    viewHolder = (RedPackageViewHolder) convertView.getTag();
                    break;
                case VIEW_TYPE_FOOTER:
                    footerViewHolder = (FooterViewHolder) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case VIEW_TYPE_ITEM:
                CouponBean redPackage = coupons.get(position);
                viewHolder.moneyText.setText(redPackage.getPrice() + "");
                viewHolder.describeText.setText(redPackage.getCouponItemName());
                // Shows the validity range as the formatted begin and end dates joined by a
                // hyphen.
                viewHolder.dateText.setText(dateFormat.format(redPackage.getBeginTime()) + "-" + dateFormat.format(redPackage.getEndTime()));
                // Takes the last four characters of the phone number from length minus 4, so
                // 12345678901 shows 8901.
                viewHolder.controlText.setText("限尾号" + redPackage.getTel().substring(redPackage.getTel().length() - 4) + "手机-app在线支付使用");
                if (redPackage.getUseConditions() == null) {
                    viewHolder.conditionText.setText("任意金额可用");
                } else {
                    viewHolder.conditionText.setText("满" + redPackage.getUseConditions() + "元可用");
                }

                // Coupon rows become tappable only in use mode, where a tap passes this coupon's
                // id and price to the callback.
                if (mode == USE_RED_PACKAGE) {
                    convertView.setOnClickListener(new RedPackageUseListener(this, redPackage));
                }
                break;
            case VIEW_TYPE_FOOTER:
                // In list mode the whole footer opens the history screen; in use mode the history
                // link is hidden and the no-use text is shown and wired to the callback instead.
                if (mode == RED_PACKAGE_LIST) {
                    convertView.setOnClickListener(new HistoryRedPackageListener(this));
                } else if (mode == USE_RED_PACKAGE) {
                    footerViewHolder.checkHistoryLayout.setVisibility(View.GONE);
                    footerViewHolder.noUseText.setVisibility(View.VISIBLE);
                    footerViewHolder.noUseText.setOnClickListener(new NoUseRedPackageListener(this));
                }
                break;
        }

        return convertView;
    }

    class RedPackageViewHolder {
        public RelativeLayout usableLayout;
        public ImageView marketImage;//超市图标
        public TextView moneyText;//金额
        public TextView conditionText;
        public TextView describeText;//描述（元旦节逢n减n）
        public TextView controlText;//限制（尾号n手机--专享）
        public TextView dateText;//时间（n.n.n号）
    }

    class FooterViewHolder {
        public LinearLayout checkHistoryLayout;
        public TextView checkHistoryText;
        public TextView noUseText;
    }

    /**
     * Receives the two use-mode actions: onNoUseClick from the footer's no-use text, and
     * onUseCoupon with the tapped coupon's id and price.
     */
    public interface RedPackageCallback {
        void onNoUseClick();

        void onUseCoupon(int id, BigDecimal price);
    }
}
