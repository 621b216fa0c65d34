/*
 * Adapter for the category tag column beside a goods list. Each row shows the class name and its
 * id, with the sales-volume board always hidden. The row at selectedPosition gets a white
 * background, and all others are transparent. Selection is stored only; callers set it through
 * setSelectedPosition and then trigger a redraw themselves.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.GoodsClass;

import java.util.List;

public class GoodsTagAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsClass> classes;
    /**
     * -1 means no row is highlighted, since positions start at 0.
     */
    private int selectedPosition = -1;

    public GoodsTagAdapter(Context context, List<GoodsClass> classes) {
        this.context = context;
        this.classes = classes;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, but getItem and getView still need a non-null list.
        return classes == null ? 0 : classes.size();
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int position) {
        // Does not call notifyDataSetChanged, so the highlight only moves after the caller
        // refreshes the list.
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder holder = null;
        if (convertView != null) {
            holder = (TagViewHolder) convertView.getTag();
        } else {
            holder = new TagViewHolder();
            // Inflating against the parent with attachToRoot false keeps the layout's own size
            // parameters without adding the view twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.takeout_adapter_food_list_tag, parent, false);
            holder.volumeBoardLayout = (LinearLayout) convertView.findViewById(R.id.ll_foodList_sales_volume_board);
            holder.salesVolumeText = (TextView) convertView.findViewById(R.id.txt_sales_volume_board);
            holder.tagBackground = (FrameLayout) convertView.findViewById(R.id.rl_foodList_adapter_tag_name);
            holder.tagNameText = (TextView) convertView.findViewById(R.id.txt_foodList_adapter_tag_name);
            holder.tagNumberText = (TextView) convertView.findViewById(R.id.txt_foodList_adapter_tag_number);
            convertView.setTag(holder);
        }
        holder.tagNameText.setText(classes.get(position).getClassName());
        // The number shown is the class id, turned into text by concatenating it with an empty
        // string.
        holder.tagNumberText.setText("" + classes.get(position).getId());
        holder.volumeBoardLayout.setVisibility(View.GONE);
        // Both branches set a color because recycled views would otherwise keep the previous row's
        // highlight.
        if (position == selectedPosition) {
            holder.tagBackground.setBackgroundColor(Color.WHITE);
        } else {
            holder.tagBackground.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    static class TagViewHolder {
        LinearLayout volumeBoardLayout;
        TextView salesVolumeText;
        FrameLayout tagBackground;
        TextView tagNameText;
        TextView tagNumberText;
    }
}
