/*
 * Runs the global search start screen. A cursor loader reads past keywords from the search-history
 * provider, newest first, and onHistoryLoaded copies them into historyList, which backs a
 * SimpleAdapter. loadHotSearch asks the server for popular keywords, and showHotSearch turns each
 * one into a clickable tag in the flow layout. startSearch posts the keyword as a
 * SearchHistoryRequest and opens the global result screen. dealSearchResponse handles
 * SearchResponse events from the Otto bus by refilling results.
 */
package com.zj.zjyg.activity;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.SearchResultAdapter;
import com.zj.zjyg.base.BaseFragmentActivity;
import com.zj.zjyg.bean.HotSearchBean;
import com.zj.zjyg.bean.SearchModel;
import com.zj.zjyg.loader.HotfixCursorLoader;
import com.zj.zjyg.provider.ZjContract;
import com.zj.zjyg.view.HotSearchLayout;

import cart.CartManager;
import cart.SearchHistoryRequest;
import app.common.ApiConfig;
import app.common.ApiRequest;
import network.RequestManager;
import app.search.SearchController;
import app.search.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局搜索界面
 */
public class SearchActivity extends BaseFragmentActivity implements LoaderManager.LoaderCallbacks {

    private SearchController searchPresenter;

    private SearchResultAdapter resultAdapter = null;

    /**
     * The same list instance is cleared and refilled, never replaced.
     */
    private List<SearchModel> results = new ArrayList<>();
    private View.OnClickListener clickListener = new SearchToolbarClickListener(this);
    // 历史搜索列表的适配器
    private SimpleAdapter historyAdapter;
    // 历史搜索列表
    private List<Map<String, String>> historyList = new ArrayList<>();
    private CartManager historyPresenter;

    private ImageView backButton;
    EditText searchInput;
    private TextView rightText;
    private TextView clearHistoryButton;
    ListView searchList;
    LinearLayout searchListLayout;
    private HotSearchLayout flowLayout;
    List<HotSearchBean> hotSearches;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The callbacks are raw-typed, so data arrives as Object; it is a Cursor because
        // onCreateLoader returns a cursor loader.
        onHistoryLoaded(loader, (Cursor) data);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; calling it later
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search_poi);
        searchPresenter = new SearchController(eventBus, requestManager, this);
        searchInput = (EditText) findViewById(R.id.editor);
        backButton = (ImageView) findViewById(R.id.back);
        rightText = (TextView) findViewById(R.id.right_text);
        searchList = (ListView) findViewById(R.id.search_list);
        clearHistoryButton = (TextView) findViewById(R.id.clear_search_history);
        searchListLayout = (LinearLayout) findViewById(R.id.search_list_layout);
        flowLayout = (HotSearchLayout) findViewById(R.id.flow_ll);
        backButton.setOnClickListener(clickListener);
        rightText.setOnClickListener(clickListener);
        clearHistoryButton.setOnClickListener(clickListener);
        historyPresenter = new CartManager(eventBus, requestManager, this);
        // onCreateLoader ignores its id, so this id only names the loader to the LoaderManager.
        getSupportLoaderManager().initLoader(1, null, this);
        searchList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        loadHotSearch();
    }

    @Subscribe
    public void dealSearchResponse(SearchResponse event) {
        // Loading is hidden first, whatever the status, including unlisted statuses that fall to
        // default.
        hideLoading();
        switch (event.status) {
            case 1:
            case 2: {
                showToast("搜索失败");
                break;
            }
            case 200: {
                // Results are cleared before the check, so an empty or null reply also removes
                // earlier results.
                results.clear();
                if (event.results != null && event.results.size() > 0) {
                    results.addAll(event.results);
                    // With no adapter yet, results still change but no refresh is requested.
                    if (resultAdapter != null) {
                        resultAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast("暂无数据");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 开始搜索
     *
     * @param keyword
     */
    void startSearch(String keyword) {
        // The keyword is posted for history before the result screen opens.
        requestManager.post(new SearchHistoryRequest(keyword));
        GlobalSearchResultActivity.start(this, keyword);
    }

    /**
     * 从服务器端获取热门搜索货物数据
     */
    private void loadHotSearch() {
        HashMap<String, String> params = new HashMap<>();
        showLoading();
        ApiRequest request = new ApiRequest(this, 1, ApiConfig.ApiUrls.HOT_SEARCH, new HotSearchCallback(this), new SearchErrorCallback(this), params);
        RequestManager.getInstance(this).add(request);
    }

    /**
     * 加载搜索历史数据库
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Returns all columns with no filter, ordered by the time column newest first.
        return new HotfixCursorLoader(this, ZjContract.GlobalSearchContract.CONTENT_URI, null, null, null, "time desc");
    }

    /**
     * Nothing to release: onHistoryLoaded copies each string out of the cursor, so the list does
     * not hold the cursor.
     */
    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * 读取搜索历史记录
     *
     * @param loader
     * @param cursor
     */
    public void onHistoryLoaded(Loader<Cursor> loader, Cursor cursor) {
        List<Map<String, String>> list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            // moveToFirst followed by the do-while visits every row once; the count check above
            // keeps the loop off an empty cursor.
            cursor.moveToFirst();
            do {
                Map<String, String> map = new HashMap<>();
                map.put("name", cursor.getString(cursor.getColumnIndex("content")));
                list.add(map);
            } while (cursor.moveToNext());
            updateHistoryList(list);
        } else {
            // A null or empty cursor hides the section but leaves historyList as it was.
            searchListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示热门搜索标签
     *
     * @param list
     */
    void showHotSearch(List<HotSearchBean> list) {
        // 通过这个设置参数实现控件相对的布局
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams
                .WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // These margins are in pixels, and the one params object is reused for every tag.
        mlp.leftMargin = 10;
        mlp.rightMargin = 10;
        mlp.topMargin = 10;
        mlp.bottomMargin = 10;
        // Tags are appended; flowLayout is not cleared here, so a second call adds to the tags
        // already shown.
        for (int i = 0; i < list.size(); i++) {
            TextView tv = new TextView(this);
            final HotSearchBean hs = list.get(i);
            tv.setText(hs.getKeyWord());
            tv.setTextColor(getResources().getColor(R.color.color_666666));
            // With no unit given, 16 is read as scaled pixels.
            tv.setTextSize(16);
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.hot_search_bg_selector));
            tv.setOnClickListener(new HotSearchClickListener(this, hs));
            flowLayout.addView(tv, mlp);
        }
    }

    /**
     * 更新搜索历史记录
     *
     * @param list
     */
    private void updateHistoryList(List<Map<String, String>> list) {
        // Clearing and refilling the same list keeps the SimpleAdapter, which was built on
        // historyList, in step when it is notified.
        historyList.clear();
        historyList.addAll(list);
        if (historyList.size() <= 0) {
            searchListLayout.setVisibility(View.GONE);
        } else {
            searchListLayout.setVisibility(View.VISIBLE);
            if (historyAdapter == null) {
                // The map key "name" is bound to the txt_search_record text view of each row.
                historyAdapter = new SimpleAdapter(this, historyList, R.layout.global_search_list_item, new String[]{"name"}, new int[]{R.id
                        .txt_search_record});
                searchList.setAdapter(historyAdapter);
            } else {
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
