package com.zj.zjyg.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zj.zjyg.R;
import com.zj.zjyg.adapter.SortMenuAdapter;
import com.zj.zjyg.bean.SortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.ThreadBus;
import app.shop.CategoryRequest;

/**
 * Popup content of an ExpandTabView tab: a list of sort or category entries. Picking one makes it
 * the tab's text and tells the TabChangeListener.
 */
public class ViewForTab extends LinearLayout implements SortMenuAdapter.OnMenuItemClickListener {
    private List<SortModel> items = new ArrayList<SortModel>();
    private SortMenuAdapter adapter;
    private String title;
    private String categoryId;
    private String showText;
    private TabChangeListener tabChangeListener;

    public ViewForTab(Context context) {
        super(context);
        adapter = new SortMenuAdapter(context, items, R.drawable.choose_item_right, R.drawable.choose_eara_item_selector);
        adapter.setTextSize(15);
        adapter.setMenuListener(this);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Asks for the entries on the bus; the answer comes back as a CategoryResponse with this
     * categoryId ("0" sort, "1" category) for setData().
     */
    public void loadData(String title, String categoryId, ThreadBus bus) {
        this.title = title;
        this.categoryId = categoryId;
        this.showText = title;
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryId", categoryId);
        bus.post(new CategoryRequest(params, categoryId));
    }

    public void setData(List<SortModel> data) {
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public String getShowText() {
        return showText;
    }

    /**
     * Back to the first entry, with the title as text.
     */
    public void reset() {
        adapter.selectItem(0);
        showText = title;
    }

    public void setOnSelectListener(TabChangeListener listener) {
        tabChangeListener = listener;
    }

    @Override
    public void onMenuItemClick(View view, int position) {
        showText = items.get(position).getName();
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(categoryId, showText, position);
        }
    }

    public interface TabChangeListener {
        void onTabChanged(String key, String showText, int position);
    }
}
