/*
 * Shows a list of discount entries, each with a mark text, an amount and an optional icon loaded
 * by Picasso. The amount's color depends on the entry's site value. The layout's original text
 * colors are captured once per inflated row, and they are put back whenever a row is rebound for a
 * non-zero site.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.InvsModel;

import java.util.List;

public class DiscountAdapter extends BaseAdapter {
    private List<InvsModel> discounts;
    private LayoutInflater inflater;
    private Context context;

    public DiscountAdapter(Context context, List<InvsModel> invsModels) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.discounts = invsModels;
    }

    @Override
    public int getCount() {
        return discounts.size();
    }

    @Override
    public Object getItem(int position) {
        return discounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscountViewHolder holder;
        if (convertView != null) {
            holder = (DiscountViewHolder) convertView.getTag();
        } else {
            holder = new DiscountViewHolder();
            convertView = inflater.inflate(R.layout.takeout_adapter_discount_list, null);
            holder.name = (TextView) convertView.findViewById(R.id.txt_discount_name);
            holder.info = (TextView) convertView.findViewById(R.id.txt_discount_info);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_discount);
            // Saved before any red is applied, so rows recycled from a site-0 entry can return to
            // the layout's own color.
            holder.infoColors = holder.info.getTextColors();

            convertView.setTag(holder);
        }
        holder.name.setText(discounts.get(position).getMark());
        // A site of 0 is shown as a deduction in red, e.g. actMoney 5 gives "-￥5". Any other site
        // shows "￥5" in the layout's own text color.
        if(discounts.get(position).getSite() == 0){
            holder.info.setTextColor(Color.rgb(254, 77, 61));
            holder.info.setText("-￥" + discounts.get(position).getActMoney());
        } else {
            holder.info.setTextColor(holder.infoColors);
            holder.info.setText("￥" + discounts.get(position).getActMoney());
        }


        // Only a non-empty icon address goes to Picasso, with the no-shop image as placeholder and
        // on error. Otherwise the icon is removed from the layout with GONE.
        if(!TextUtils.isEmpty(discounts.get(position).getIcon())){
            holder.icon.setVisibility(View.VISIBLE);
            Picasso.with(context)
            		.load(discounts.get(position).getIcon())
					.placeholder(R.mipmap.takeout_img_no_poi)
					.error(R.mipmap.takeout_img_no_poi).into(holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Replaces the list reference and redraws, so getCount and getView read from the new list from
     * then on.
     */
    public void setDiscounts(List<InvsModel> discounts) {
        this.discounts = discounts;
        notifyDataSetChanged();
    }

    static class DiscountViewHolder {
        TextView name;
        TextView info;
        ImageView icon;
        /**
         * Text colors the info view had right after inflation.
         */
        ColorStateList infoColors;
    }

}
