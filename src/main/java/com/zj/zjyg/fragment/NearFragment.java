/*
 * Lists shops near a coordinate and lets the user re-sort or filter them with two drop-down tabs.
 * Coordinates come from the launching intent, from LocationHelper, or from a location picked
 * through request code 16. Shop and tab-category requests are posted through requestManager, and
 * their responses arrive on the Otto-subscribed methods dealResponseShop and dealResponseCategory.
 * The sellers list is created once and shared with PoiListAdapter, so responses change it in place
 * and then notify the adapter. The tab index decides which query parameter a selection changes:
 * index 0 sets sort, index 1 sets shopType.
 */
package com.zj.zjyg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.OnItemChildClickListener;
import com.zj.zjyg.adapter.PoiListAdapter;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.bean.SellerModel;
import com.zj.zjyg.view.ExpandTabView;
import com.zj.zjyg.view.ViewForTab;

import app.common.AnimUtils;
import app.shop.CategoryResponse;
import app.shop.ShopHandler;
import app.shop.ShopRequest;
import app.shop.ShopResponse;
import app.ui.shop.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearFragment extends BaseFragment implements OnItemChildClickListener{

    private ExpandTabView expandTabView;
    ListView listView;
    ViewForTab sortTab;
    ViewForTab categoryTab;
    View emptyView;
    ImageView emptyImage;
    TextView emptyText;
    TextView locationText;
    private ImageView searchImage;
    /**
     * Built with the fragment's eventBus and requestManager. It is not referenced again in this
     * class.
     */
    private ShopHandler shopPresenter;
    private List<SellerModel> sellers;
    private PoiListAdapter sellerAdapter;
    String city;

    private ArrayList<View> tabViews = new ArrayList<View>();
    /**
     * Both hold the position picked in a tab and are sent as the sort and shopType request
     * parameters; 0 is the first entry.
     */
    private int sortType = 0;
    private int categoryType = 0;
    LocationHelper locator;
    /**
     * Zero means no location yet; requestShops refuses to run until both values are positive.
     */
    double latitude = 0;
    double longitude = 0;
    View.OnClickListener clickListener = new NearClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.near_fragment, null);
        this.shopPresenter = new ShopHandler(this.eventBus, this.requestManager, getActivity());
        initViews(view);
        initList();
        // The listener receives the fragment so location results can update its coordinates.
        locator = new LocationHelper(getActivity(), new NearLocationListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The launch intent uses the keys "lat" and "log". Its location is used only when both
        // coordinates are positive and a place name is present. Otherwise a fresh location fix is
        // requested, for example when latitude is 0.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            latitude = intent.getDoubleExtra("lat", 0);
            longitude = intent.getDoubleExtra("log", 0);
            String locationText = intent.getStringExtra("point_name");
            city = intent.getStringExtra("city");
            if (latitude > 0 && longitude > 0 && !TextUtils.isEmpty(locationText)) {
                this.locationText.setText(locationText);
            } else {
                locator.requestLocation();
            }
        } else {
            locator.requestLocation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadShops();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Unlike MyInforFragment, this override does not call super before reloading.
        if (isVisibleToUser) {
            loadShops();
        }
    }

    /**
     * Runs only while the list is empty, so returning to the page after a successful load does not
     * fetch again. It reloads both tab menus and then the shops.
     */
    private void loadShops() {
        if (sellers == null || sellers.size() <= 0) {
            // The second argument separates the two menus: "0" for sort and "1" for category.
            // dealResponseCategory uses the same values to route responses.
            categoryTab.loadData("分类", "1", requestManager);
            sortTab.loadData("排序", "0", requestManager);
            requestShops();
        }
    }

    final void requestShops() {
        // Zero or negative coordinates mean no location yet and stop the request with a toast.
        if (latitude <= 0 || longitude <= 0) {
            showToast("定位失败");
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lat", latitude+"");
        paramsMap.put("lng", longitude+"");
        paramsMap.put("sort", sortType+"");
        paramsMap.put("shopType",categoryType+"");
        // Posted rather than sent directly; the result comes back as a ShopResponse to
        // dealResponseShop.
        this.requestManager.post(new ShopRequest(paramsMap));
    }

    @Subscribe
    public void dealResponseShop(ShopResponse response) {
        // Starts the delayed animation on the empty-state image for every response, including
        // successful ones.
        postDelayedAnimation(emptyImage);
        // Status 1 means no matching shops, and the empty view is not clickable. Status 2 shows a
        // retry prompt and makes the empty view clickable through clickListener. Status 200 with
        // an empty list is treated like 1. Any other status changes nothing but the animation.
        switch (response.status) {
            case 1:
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setOnClickListener(null);
                emptyText.setText("周边没有符合条件的商家");
                break;
            case 2:
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText("请点击重试");
                emptyView.setOnClickListener(clickListener);
                break;
            case 200:
                if (response.sellers.size() <= 0) {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyText.setText("周边没有符合条件的商家");
                    emptyView.setOnClickListener(null);
                } else {
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // holds this same list instance.
                    sellers.clear();
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    sellers.addAll(response.sellers);
                    sellerAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void initList() {
        sortTab.setOnSelectListener(new NearTabChangeListener(this));
        categoryTab.setOnSelectListener(new NearTabChangeSecondListener(this));
        // Created here before the adapter so that both share one list; requests, responses and row
        // clicks all go through it.
        sellers = new ArrayList<>();
        sellerAdapter = new PoiListAdapter(getActivity(), sellers, this);
        listView.setAdapter(sellerAdapter);
        listView.setOnItemClickListener(new NearItemClickListener(this));
    }

    private void initViews(final View view) {
        expandTabView = (ExpandTabView) view.findViewById(R.id.expandtab_view);
        listView = (ListView) view.findViewById(R.id.mListView);
        sortTab = new ViewForTab(getActivity());
        sortTab.loadData("排序", "0", requestManager);
        categoryTab = new ViewForTab(getActivity());
        categoryTab.loadData("分类", "1", requestManager);
        initTabs();
        locationText = (TextView) view.findViewById(R.id.txt_location);
        searchImage = (ImageView) view.findViewById(R.id.img_search);
        locationText.setOnClickListener(clickListener);
        searchImage.setOnClickListener(clickListener);
        emptyView = view.findViewById(R.id.ll_empty);
        emptyImage = (ImageView) view.findViewById(R.id.img_empty);
        emptyImage.setImageResource(R.mipmap.takeout_ic_no_restaurant);
        emptyText = (TextView) view.findViewById(R.id.txt_empty);
    }

    /**
     * The order of tabViews is the contract used by onTabSelected: sortTab is index 0 and
     * categoryTab is index 1, matching the titles set here.
     */
    private void initTabs() {
        tabViews.add(sortTab);
        tabViews.add(categoryTab);
        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("排序");
        mTextArray.add("分类");
        expandTabView.setValue(mTextArray, tabViews);
        expandTabView.setTitle(sortTab.getShowText(), 0);
        expandTabView.setTitle(categoryTab.getShowText(), 1);

    }

    /**
     * Closes the popup first in every case. A view that is not one of the two tabs, or a choice
     * whose text equals the current title, ends without a request. Example: picking position 2 in
     * the category tab sets categoryType to 2, retitles tab 1 and queries again.
     */
    final void onTabSelected(View view, String showText, int pos) {
        expandTabView.dismissPopup();
        int index = indexOfTab(view);
        if (index < 0) {
            return;
        }
        if (expandTabView.getTitle(index).equals(showText)) {
            return;
        }
        expandTabView.setTitle(showText, index);
        if (index == 0) {
            sortType = pos;
        } else if (index == 1) {
            categoryType = pos;
        }
        showToast("正在查询...");
        requestShops();
    }

    /**
     * Matches by reference, not equals. Returns -1 for a view not registered in initTabs.
     */
    private int indexOfTab(View view) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any open tab popup when the view is torn down.
        collapseTabs();
    }

    /**
     * Returns true only when the tab view exists and dismissPopup reports true.
     */
    public boolean collapseTabs() {
        return expandTabView != null && expandTabView.dismissPopup();
    }

    @Subscribe
    public void dealResponseCategory(CategoryResponse response) {
        // Responses with any status other than 200 are dropped. Category id "0" fills the sort
        // menu and anything else fills the category menu.
        if (response.status == 200) {
            if ("0".equals(response.categoryId)) {
                sortTab.setData(response.categories);
            } else {
                categoryTab.setData(response.categories);
            }
        }
    }

    @Override
    public void onItemChildClick(View groupView, View childView, int groupPosition, boolean state, int position) {
        // groupPosition indexes the shared sellers list; the expand state is stored on the model
        // and the adapter is then redrawn.
        sellers.get(groupPosition).setIsExpand(state);
        sellerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 16: result of choosing a location
        if (16 == requestCode && data != null&&!TextUtils.isEmpty(data.getExtras().getString("title"))) {
            locationText.setText(data.getExtras().getString("title"));
            Double latidue = data.getDoubleExtra("geoLat",0);
            Double longititue = data.getDoubleExtra("geoLng",0);
            // Only positive coordinates apply. Both tab selections are reset to position 0 before
            // re-querying, and the early return skips super. If either coordinate is not positive,
            // the title is still updated, but the old coordinates remain and the call continues to
            // super.
            if (latidue>0&&longititue>0) {
                sortType = 0;
                categoryType = 0;
                this.latitude = latidue;
                this.longitude = longititue;
                requestShops();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void postDelayedAnimation(View view){
        AnimUtils.postDelayedAnimation(view);
    }
}
