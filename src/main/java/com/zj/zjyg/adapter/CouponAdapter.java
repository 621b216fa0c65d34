/*
 * Shows CouponBean coupons as list rows with amount, name and spending condition, reusing row
 * views through a holder kept in each row's tag. The coupon list is held by reference and read
 * directly in getCount and getView, and the rows get no click handling here.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private Context context;
    private List<CouponBean> coupons;

    public CouponAdapter(Context context, List<CouponBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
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
            // View.inflate with a null root builds a row that the list attaches itself.
            convertView = View.inflate(context, R.layout.random_coupon_item, null);
            holder.moneyText = (TextView) convertView.findViewById(R.id.txt_coupon_money);
            holder.descText = (TextView) convertView.findViewById(R.id.coupon_desc);
            holder.conditionText = (TextView) convertView.findViewById(R.id.coupon_condition);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        CouponBean coupon = coupons.get(position);
        // Appending an empty string turns the price into text through its own toString, so a price
        // of 5 shows as "5".
        holder.moneyText.setText(coupon.getPrice() + "");
        holder.descText.setText(coupon.getCouponItemName());
        // A null condition means no minimum spend; otherwise a threshold of 20 shows as "满20元可用".
        if (coupon.getUseConditions() == null) {
            holder.conditionText.setText("任意金额可用");
        } else {
            holder.conditionText.setText("满" + coupon.getUseConditions() + "元可用");
        }
        return convertView;
    }

    class CouponViewHolder {
        TextView moneyText;//金额
        TextView descText;//描述
        TextView conditionText;//限制条件
    }
}
