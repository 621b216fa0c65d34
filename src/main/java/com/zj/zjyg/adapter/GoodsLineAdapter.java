/*
 * List adapter that shows one line per category entry: goods name, unit and quantity on one text,
 * and a line total on the other. Rows reuse inflated views through a holder kept in the view's
 * tag. setModels swaps the backing list and asks the list to redraw.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.CateModel;

import app.common.MathUtils;

import java.util.List;

public class GoodsLineAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CateModel> models;

    public GoodsLineAdapter(Context context, List<CateModel> models) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no null guard here, unlike the tag adapter.
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscountViewHolder holder = null;
        if (convertView != null) {
            // The holder was stored in the tag when this view was first inflated, so recycled rows
            // skip the findViewById lookups.
            holder = (DiscountViewHolder) convertView.getTag();
        } else {
            holder = new DiscountViewHolder();
            convertView = inflater.inflate(R.layout.takeout_adapter_discount_list, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_discount_name);
            holder.infoText = (TextView) convertView.findViewById(R.id.txt_discount_info);
            convertView.setTag(holder);
        }
        CateModel model = models.get(position);
        // Example: name "Milk", unit "box", buyNum 2 gives "Milk box x2".
        holder.nameText.setText(model.getGoodsName() + " " + model.getUnit() + " x" + model.getBuyNum());
        // The total is price times buyNum through MathUtils.multiply2, then MathUtils.round with 2
        // decimals, then cast to float. The float cast drops trailing zeros, so a total of 10.50
        // prints as "￥10.5".
        holder.infoText.setText("￥" + (float)MathUtils.round(MathUtils.multiply2(model.getPrice().doubleValue(), model.getBuyNum()), 2));
        return convertView;
    }

    public void setModels(List<CateModel> models) {
        // No copy is made; the adapter reads the caller's list from now on.
        this.models = models;
        notifyDataSetChanged();
    }

    static class DiscountViewHolder {
        TextView nameText;
        TextView infoText;
    }
}
