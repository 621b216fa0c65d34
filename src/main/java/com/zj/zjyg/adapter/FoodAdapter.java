/*
 * Lists the goods of an order, one row per item with picture, name, unit, a count and the line
 * total. Rows reuse a holder stored in the view tag, and setFoods swaps the list and redraws.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.MathUtils;
import com.squareup.picasso.Picasso;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.CateModel;

import java.util.List;

public class FoodAdapter extends BaseAdapter {

    private Context context;
    private List<CateModel> foods;
    private LayoutInflater inflater;

    public FoodAdapter(Context context, List<CateModel> foods) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.foods = foods;
    }

    @Override
    public int getCount() {
        return foods.size();
    }

    @Override
    public Object getItem(int position) {
        return foods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FoodViewHolder holder;
        if (convertView != null) {
            holder = (FoodViewHolder) convertView.getTag();
        } else {
            holder = new FoodViewHolder();
            convertView = inflater.inflate(
                    R.layout.takeout_adapter_order_foods_list, null);
            holder.picture = (ImageView) convertView
                    .findViewById(R.id.order_food_pic);
            holder.name = (TextView) convertView
                    .findViewById(R.id.order_food_name);
            holder.price = (TextView) convertView
                    .findViewById(R.id.order_food_real_money);
            holder.unit = (TextView) convertView
                    .findViewById(R.id.order_food_unit);
            holder.count = (TextView) convertView
                    .findViewById(R.id.order_food_num);
            convertView.setTag(holder);
        }

        CateModel cateModel = foods.get(position);
        // Picasso shows the no-shop image while loading and when loading fails.
        Picasso.with(context)
        		.load(cateModel.getImageUrl())
				.placeholder(R.mipmap.takeout_img_no_poi)
				.error(R.mipmap.takeout_img_no_poi).into(holder.picture);
        holder.name.setText(cateModel.getGoodsName());
        holder.unit.setText(cateModel.getUnit());
        // A buy number of 3 shows "x3".
        holder.count.setText("x" + cateModel.getBuyNum());
        // The line total is the unit price times the buy number, rounded to two places and cast to
        // float before the yuan sign is added. A price of 2.5 with 3 items gives 7.5 and shows
        // "￥7.5", with no padding to two decimals.
        holder.price.setText("￥" + (float) MathUtils.round(MathUtils.multiply2(
                		cateModel.getPrice()
						.doubleValue(), cateModel.getBuyNum()), 2));

        return convertView;
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the passed list show
     * on the next redraw.
     */
    public void setFoods(List<CateModel> foods) {
        this.foods = foods;
        notifyDataSetChanged();
    }

    class FoodViewHolder {
        ImageView picture;
        TextView name;
        TextView price;
        TextView unit;
        TextView count;
    }

}
