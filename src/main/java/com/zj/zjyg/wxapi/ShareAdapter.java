/*
 * Feeds the share dialog's grid one cell per ShareTarget, showing its label and icon. The
 * constructor keeps the list it is given rather than a copy, so grid positions match the list that
 * the item click listener indexes. getView uses the view-holder pattern: a recycled view carries
 * its cached views in its tag.
 */
package com.zj.zjyg.wxapi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.wxapi.ShareDialog.ShareTarget;

import java.util.List;

public class ShareAdapter extends BaseAdapter
{
    private List<ShareTarget> items;
    private LayoutInflater inflater;
    private Context context;

    public ShareAdapter(Context context, List<ShareTarget> items)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id; it identifies a row only while the list stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // A cell is inflated and its holder built only when no recycled view is supplied. A
        // recycled view is cast back from its tag, so it must have come from this method.
        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.share_weibo_item, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.name = (TextView) convertView.findViewById(R.id.app_name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        ShareTarget entity = items.get(position);
        holder.name.setText(entity.label);
        holder.icon.setImageResource(entity.iconRes);
        return convertView;
    }

    private class ViewHolder
    {
        ImageView icon;
        TextView name;
    }
}
