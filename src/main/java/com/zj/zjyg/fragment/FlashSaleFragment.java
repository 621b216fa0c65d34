/*
 * A fragment that lists flash-sale products for one of two sale types. newInstance stores the
 * title and type, and onCreateView looks up the list and empty-state views and then calls
 * loadProducts with that type. loadProducts chooses the URL by type, adds the saved latitude and
 * longitude from shared preferences, and queues an ApiRequest whose callbacks receive this
 * fragment and the type. saleType must be set before onCreateView reads it. If it is never set, it
 * stays 0, which is TYPE_CURRENT.
 */
package com.zj.zjyg.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import app.common.ApiConfig;
import app.common.ApiRequest;
import network.RequestManager;

/**
 * The fragment of Panic purchase
 */
public class FlashSaleFragment extends BaseFragment{
    public static final int TYPE_CURRENT = 0;
    public static final int TYPE_UPCOMING = 1;

    /** The list show the products*/
    ListView listView;
    LinearLayout emptyLayout; //the view show when list view is empty
    private ImageView emptyIconView;
    TextView emptyMessageView;
    TextView emptySubMessageView;

    /**
     * The value is passed in by newInstance through the setter rather than a Bundle, and it is
     * read once in onCreateView.
     */
    int saleType;

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public static FlashSaleFragment newInstance(String title, int type){
        FlashSaleFragment fragment = new FlashSaleFragment();
        fragment.setTitle(title);
        fragment.setSaleType(type);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_flash_sale, container, false);
        listView = (ListView) root.findViewById(R.id.flash_sale_list);
        emptyLayout = (LinearLayout) root.findViewById(R.id.v_takeout_refresh_empty);
        // The three empty-state views are looked up inside emptyLayout, so the fragment_flash_sale
        // layout must nest them there.
        emptyMessageView = (TextView) emptyLayout.findViewById(R.id.txt_empty_message);
        emptySubMessageView = (TextView) emptyLayout.findViewById(R.id.txt_empty_sub_message);
        emptyIconView = (ImageView) emptyLayout.findViewById(R.id.img_no_content_icon);

        loadProducts(saleType);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /** Requests the products of the given sale type */
    private void loadProducts(int type){
        Map<String, String> param = new HashMap<String, String>();
        String url = null;
        switch (type){
            case TYPE_CURRENT:
                // Only the current-sale type shows the loading indicator. TYPE_UPCOMING queues its
                // request without it.
                showLoading();
                url = ApiConfig.ApiUrls.TODAY_PRICE;
                break;
            case TYPE_UPCOMING:
                url = ApiConfig.ApiUrls.TOMORROW_PRICE;
                break;
            default:break;
        }
        // Coordinates come from the same preference file that other screens write the selected
        // point to. A missing key yields an empty string, not null.
        SharedPreferences sp = getActivity().getSharedPreferences("zjyg_sharePreference", getActivity().MODE_PRIVATE);
        param.put("lat", sp.getString("selected_point_lat",""));
        // The longitude parameter is read from the key "selected_point_lag", exactly as it is
        // spelled here.
        param.put("lng", sp.getString("selected_point_lag",""));
        ApiRequest request = new ApiRequest(getActivity() , 1, url,
                new FlashSaleCallback(this, type), new FlashSaleErrorCallback(this, type), param);
        // The request goes through the shared RequestManager instance. Both callbacks carry the
        // type so the response can be matched to this sale type.
        RequestManager.getInstance(getActivity()).add(request);
    }

}
