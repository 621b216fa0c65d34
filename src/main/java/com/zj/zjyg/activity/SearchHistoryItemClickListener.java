/*
 * Item-click handler for SearchActivity's history list: the tapped row is read from the adapter
 * and its "name" entry is searched again.
 */
package com.zj.zjyg.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchHistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The unchecked cast needs the adapter's items to be Map<String, String> rows; the name is
        // passed to startSearch as read.
        @SuppressWarnings("unchecked")
        Map<String, String> item = ((Map<String, String>) adapterView.getAdapter().getItem(position));
        String name = item.get("name");
        activity.startSearch(name);
    }
}
