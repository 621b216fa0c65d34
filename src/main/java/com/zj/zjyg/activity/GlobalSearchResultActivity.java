/*
 * Search-result screen. It receives a keyword through start and reads the saved map point from
 * shared preferences. It puts the keyword back in the search box and runs the search at once.
 * search sends the key, lat and lng in an ApiRequest whose success and error go to
 * GlobalSearchLoadListener and GlobalSearchErrorListener. Tapping the back icon closes the screen,
 * and tapping the search box runs the back action and closes it too, instead of editing in place.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseFragmentActivity;
import app.common.ApiConfig;
import app.common.ApiRequest;
import network.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class GlobalSearchResultActivity extends BaseFragmentActivity implements View.OnClickListener {
    private EditText searchEdit;
    private TextView rightTextView;
    private ImageView backButton;

    private String keyword;
    public final static String searchResultKey = "search_result";
    ListView resultList;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 经度
     */
    private String lng;
    private SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search_result);
        preferences = getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE);
        // Coordinates stay strings and default to "0.0" when no point has been saved, so a search
        // is still sent without a location.
        lat = preferences.getString("selected_point_lat", "0.0");
        lng = preferences.getString("selected_point_lag", "0.0");
        searchEdit = (EditText) findViewById(R.id.editor);
        backButton = (ImageView) findViewById(R.id.back);
        rightTextView = (TextView) findViewById(R.id.right_text);
        resultList = (ListView) findViewById(R.id.list_search_result);
        backButton.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        // The keyword is shown in the box and reused as the search key.
        keyword = getIntent().getStringExtra(searchResultKey);
        searchEdit.setText(keyword);
        searchEdit.requestFocus();
        search();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The search box acts as a way back rather than an input field on this screen.
            case R.id.editor:
                super.onBackPressed();
                finish();
                break;
        }
    }

    private void search() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", keyword);
        map.put("lat",lat);
        map.put("lng",lng);
        // The loading indicator is shown before the request is queued on the shared
        // RequestManager.
        showLoading();
        ApiRequest request = new ApiRequest(this, 1, ApiConfig.ApiUrls.SEARCH,new GlobalSearchLoadListener(this)
        ,new GlobalSearchErrorListener(this),map);
        RequestManager.getInstance(this).add(request);
    }


    /**
     * Starts this screen from any context, putting the search text in the intent under
     * searchResultKey.
     */
    public static void start(Context context, String searchResult) {
        Intent intent = new Intent(context, GlobalSearchResultActivity.class);
        intent.putExtra(searchResultKey, searchResult);
        context.startActivity(intent);

    }
}
