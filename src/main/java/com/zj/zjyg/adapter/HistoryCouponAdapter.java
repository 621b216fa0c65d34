/*
 * Adapter for past coupons that are expired or already used, so every row gets the unusable-coupon
 * background and a status stamp. Each row shows amount, item name, a validity range, the phone
 * tail the coupon is bound to, and the minimum spend. Rows reuse views through a holder kept in
 * the tag.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.CouponBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HistoryCouponAdapter extends BaseAdapter {
    /**
     * The initial empty list is replaced by the constructor argument.
     */
    public List<CouponBean> coupons = new ArrayList<CouponBean>();
    public Context context;
    /**
     * Formats month and day without leading zeros, for the validity range shown on each row.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy.M.d");

    public HistoryCouponAdapter(Context context, List<CouponBean> coupons) {
        super();
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return this.coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return this.coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = View.inflate(context, R.layout.red_package_item_1, null);
            holder.usableLayout = (RelativeLayout) convertView.findViewById(R.id.rl_red_package_useable);
            holder.marketMark = (ImageView) convertView.findViewById(R.id.red_package_market);
            holder.moneyText = (TextView) convertView.findViewById(R.id.red_package_money);
            holder.conditionText = (TextView) convertView.findViewById(R.id.red_package_user_condition);
            holder.describeText = (TextView) convertView.findViewById(R.id.red_package_describle);
            holder.controlText = (TextView) convertView.findViewById(R.id.red_package_user_control);
            holder.dateText = (TextView) convertView.findViewById(R.id.red_package_date);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        CouponBean coupon = coupons.get(position);
        // The stamp is always made visible; the checks below pick its image.
        holder.marketMark.setVisibility(View.VISIBLE);

        // When a coupon is both expired and used, the expired stamp wins because it is checked
        // first.
        if (coupon.isExpire()) {
            holder.marketMark.setImageResource(R.mipmap.overdue_mark);
        } else if (coupon.isUsed()) {
            holder.marketMark.setImageResource(R.mipmap.userd_mark);
        }
        holder.usableLayout.setBackgroundResource(R.mipmap.unuseable_coupon);
        holder.moneyText.setText(coupon.getPrice() + "");
        holder.describeText.setText(coupon.getCouponItemName());
        // Begin and end times are joined with "-" into one range text.
        holder.dateText.setText(dateFormat.format(coupon.getBeginTime()) + "-"
                + dateFormat.format(coupon.getEndTime()));

        // Shows the last four characters of the phone number, so the tel value must have at least
        // four characters. Example: "5551234" gives "1234".
        holder.controlText.setText("限尾号" + coupon.getTel().substring(coupon.getTel().length() - 4) + "手机app在线支付使用");

        // A null condition means no minimum spend; otherwise the value is shown as the threshold
        // in yuan.
        if (coupon.getUseConditions() == null) {
            holder.conditionText.setText("任意金额可用");
        } else {
            holder.conditionText.setText("满" + coupon.getUseConditions() + "元可用");
        }
        return convertView;
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    class CouponViewHolder {
        public RelativeLayout usableLayout;
        public ImageView marketMark;
        public TextView moneyText;
        public TextView conditionText;
        public TextView describeText;
        public TextView controlText;
        public TextView dateText;
    }
}
