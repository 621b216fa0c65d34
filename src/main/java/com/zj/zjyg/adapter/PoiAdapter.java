/*
 * Lists map points of interest from the AMap search SDK, with each PoiItem's title on the first
 * line and its snippet on the second. The adapter owns its list: setItems copies the given items
 * into it and clearItems empties it, and each then redraws. Later changes to the caller's list
 * therefore do not reach the view.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.zj.zjyg.R;

import java.util.ArrayList;
import java.util.List;

public class PoiAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and never replaced, only cleared and refilled.
     */
    private List<PoiItem> items = new ArrayList<PoiItem>();
    private LayoutInflater inflater;

    public PoiAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<PoiItem> items) {
        // The old items are cleared before the copy, so the result holds exactly the given items
        // with nothing kept from before.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiViewHolder poiViewHolder;
        if (convertView == null) {
            poiViewHolder = new PoiViewHolder();
            // Rows are inflated unattached, and the two text views are found once and kept in the
            // holder tag for reuse.
            convertView = inflater.inflate(R.layout.place_adapter, null);
            poiViewHolder.titleText = (TextView) convertView.findViewById(R.id.textView1);
            poiViewHolder.snippetText = (TextView) convertView.findViewById(R.id.textView2);
            convertView.setTag(poiViewHolder);
        } else {
            poiViewHolder = (PoiViewHolder) convertView.getTag();
        }
        PoiItem PoiItem = items.get(position);
        poiViewHolder.titleText.setText(PoiItem.getTitle());

        // An empty or null snippet clears the second line explicitly, so a recycled row does not
        // keep the previous item's address text.
        if (!TextUtils.isEmpty(PoiItem.getSnippet())) {
            poiViewHolder.snippetText.setText(PoiItem.getSnippet());
        } else {
            poiViewHolder.snippetText.setText("");
        }
        return convertView;
    }

    static class PoiViewHolder {
        TextView titleText;
        TextView snippetText;//地址
    }
}
