/*
 * Lists cancel or refund reasons as rows of text with a checkbox, and keeps whether each row is
 * ticked in a parallel list of booleans indexed by position. getView restores each checkbox from
 * that list and attaches a ReasonCheckBoxClickListener for the row, which writes the new state
 * back into the same list. Callers read the result through getCheckedStates.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.CancelRefundModel;

import java.util.ArrayList;
import java.util.List;

public class CancelRefundReasonAdapter extends BaseAdapter {

    private List<CancelRefundModel> reasons;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Package-private so ReasonCheckBoxClickListener can write to it; entry i holds whether reason
     * i is ticked.
     */
    List<Boolean> checkedStates;

    public List<Boolean> getCheckedStates() {
        return checkedStates;
    }

    public void setCheckedStates(List<Boolean> checkedStates) {
        this.checkedStates = checkedStates;
    }

    /**
     * Starts with every reason unticked, so a list of three reasons gives [false, false, false].
     */
    public CancelRefundReasonAdapter(Context context,
            List<CancelRefundModel> reasons) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.reasons = reasons;
        checkedStates = new ArrayList<>();
        for (int i = 0; i < this.reasons.size(); i++) {
            checkedStates.add(false);
        }
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonViewHolder holder;
        if (convertView != null) {
            holder = (ReasonViewHolder) convertView.getTag();
        } else {
            holder = new ReasonViewHolder();
            convertView = inflater.inflate(
                    R.layout.takeout_adapter_order_cancel_refund_item, null);
            holder.reasonText = (TextView) convertView
                    .findViewById(R.id.tv_order_cancel_refund_item);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.ckb_order_cancel_refund_item);
        }

        // On a reused row this stores the same holder again, because its tag already holds it.
        convertView.setTag(holder);
        // 复用的控件也要绑定当前位置
        holder.checkBox
                .setOnClickListener(new ReasonCheckBoxClickListener(this,
                        position));
        holder.reasonText.setText(reasons.get(position).getReson());
        holder.checkBox.setTag(reasons.get(position).getId());
        // Restores the tick from the list so a recycled checkbox does not keep the state of the
        // row it showed before. getView therefore needs checkedStates to be at least as long as
        // reasons.
        holder.checkBox.setChecked(checkedStates.get(position));
        return convertView;
    }

    public void setReasons(List<CancelRefundModel> reasons) {
        this.reasons = reasons;
        notifyDataSetChanged();
    }

    static class ReasonViewHolder {
        TextView reasonText;
        CheckBox checkBox;
    }
}
