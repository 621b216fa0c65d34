/*
 * Binds comment records to list rows showing the author name, a star rating, a delivery time, the
 * comment date, the comment text and two optional lines, one from getRelate and one from
 * getReplay. Rows are recycled through a holder kept in the view tag, so every bind sets each
 * field and each visibility afresh. setComments swaps the whole list and redraws.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.CommentModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private List<CommentModel> comments;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Formats the comment date, and one instance serves all rows of this adapter.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public CommentAdapter(Context context, List<CommentModel> comments) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView != null) {
            holder = (CommentViewHolder) convertView.getTag();
        } else {
            holder = new CommentViewHolder();
            convertView = inflater.inflate(R.layout.comment_list_item, null);
            holder.name = (TextView) convertView
                    .findViewById(R.id.txt_adapter_poiDetail_name);
            holder.orderTime = (TextView) convertView
                    .findViewById(R.id.txt_adapter_poiDetail_orderTime);
            holder.deliveryTime = (TextView) convertView
                    .findViewById(R.id.txt_adapter_poiDetail_deliveryTime);
            holder.evaluate = (TextView) convertView
                    .findViewById(R.id.txt_adapter_poiDetail_evaluate);
            holder.praise = (TextView) convertView
                    .findViewById(R.id.txt_adapter_poiDetail_praise);
            holder.reply = (TextView) convertView
                    .findViewById(R.id.txt_adapter_poiDetail_reply);
            holder.ratingBar = (RatingBar) convertView
                    .findViewById(R.id.rtb_adapter_poiDetail_comment_rating);
            // The tag is only set on a fresh row, because a reused row already carries its holder.
            convertView.setTag(holder);
        }

        holder.name.setText(comments.get(position).getName());
        holder.ratingBar.setRating(comments.get(position).getRank());
        holder.deliveryTime
                .setText(comments.get(position).getDevTime() + "");
        // A date of 0 leaves the field empty instead of being formatted. Any other value goes to
        // DateFormat.format, which reads a Number as milliseconds since the epoch.
        holder.orderTime.setText(comments.get(position).getCommentDate() == 0
                ? ""
                : dateFormat.format(comments.get(position).getCommentDate()));
        holder.evaluate.setText(comments.get(position).getComment());
        // Null or empty text hides the line with GONE so it takes no space. Both branches set
        // visibility because a recycled row may still be in the other state.
        if (TextUtils.isEmpty(comments.get(position).getRelate())) {
            holder.praise.setVisibility(View.GONE);
        } else {
            holder.praise.setVisibility(View.VISIBLE);
            holder.praise.setText(comments.get(position).getRelate());
        }

        if (TextUtils.isEmpty(comments.get(position).getReplay())) {
            holder.reply.setVisibility(View.GONE);
        } else {
            holder.reply.setVisibility(View.VISIBLE);
            holder.reply.setText(comments.get(position).getReplay());
        }

        return convertView;
    }

    public void setComments(List<CommentModel> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    static class CommentViewHolder {
        TextView name;
        TextView orderTime;
        TextView deliveryTime;
        TextView evaluate;
        TextView praise;
        TextView reply;
        RatingBar ratingBar;
    }
}
