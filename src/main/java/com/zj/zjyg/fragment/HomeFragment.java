/*
 * The home screen works out a location, checks its city, loads the home content for it and spreads
 * that content across the header pager, the navigation grid and the list rows. A location can come
 * from the launching intent, from a LocationHelper lookup that reports to onLocationResult, or
 * from a place picked in SearchPlaceActivity. Each source writes the shared city, cityCode,
 * pointName, latitude and longitude fields and then calls applyCity. applyCity either sends the
 * user to city selection, asks about a changed city, or requests the home data and saves the
 * point. Cart counts for the list rows arrive as GoodsQueryResult events handled by the subscribed
 * showCartBuyNums method.
 */
package com.zj.zjyg.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.activity.SearchPlaceActivity;
import com.zj.zjyg.activity.SelectCityActivity;
import com.zj.zjyg.adapter.HomeAdAdapter;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.HomeAdType;
import com.zj.zjyg.fragment.homePage.ViewFragment;
import com.zj.zjyg.view.CategoryGridLayout;
import com.zj.zjyg.view.pagedheadlistview.PagedHeadListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common.AnimUtils;
import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.AppUtils;
import app.common.ParamMap;
import app.ui.shop.LocationHelper;
import cart.CartManager;
import cart.GoodsQueryRequest;
import cart.GoodsQueryResult;
import network.RequestManager;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    PagedHeadListView pagedListView;

    String pointName;
    String city;
    String cityCode;

    private LocationHelper locationHelper;

    private String selectedCity;

    private Dialog dialog;

    View emptyLayout;
    ImageView emptyImage;

    private HomeAdAdapter adapter;

    private CartManager cartManager;

    private TextView locationText;

    View titleLayout;

    // Set from the launching intent, a location result or a searched place
    double latitude = 0;
    double longitude = 0;

    public static final int REQUEST_CODE_SEARCH = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here with the inherited eventBus and requestManager, before any view exists.
        cartManager = new CartManager(eventBus, requestManager, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.home_fragment, null);

        // initTitleBar must run first, because initViews registers a layout listener on
        // titleLayout, which initTitleBar assigns.
        initTitleBar(view);
        initViews(view);

        // This must be set before onActivityCreated, where handleIntent may call requestLocation
        // on it. Fragments run onCreateView before onActivityCreated, so that order holds.
        locationHelper = new LocationHelper(getActivity(), new HomeLocationListener(this));

        return view;
    }

    private void initViews(View view) {
        pagedListView = (PagedHeadListView) view.findViewById(R.id.list_view);
        titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HomeTitleLayoutListener(this));
        pagedListView.setListener(new HomeScrollAlphaListener(this));
        final int colCount = 3;
        pagedListView.setHeaderOffScreenPageLimit(colCount);

        emptyLayout = view.findViewById(R.id.empty_layout);
        // The empty layout stays hidden until a request times out. Tapping its image spins the
        // image and asks again without the loading indicator.
        emptyLayout.setVisibility(View.GONE);
        TextView emptyMessage = (TextView) emptyLayout.findViewById(R.id.txt_empty);
        emptyMessage.setText("请求失败，请重试！");
        emptyImage = (ImageView) emptyLayout.findViewById(R.id.img_empty);
        emptyImage.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        handleIntent(getActivity().getIntent());
        getLoaderManager().initLoader(1, null, new HomeCartLoaderCallbacks(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_empty:
                AnimUtils.spin(emptyImage);
                requestHomeData(false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("appdebug", "HomeFragment onstart");
        pagedListView.onHostStart();
    }

    public void handleIntent(Intent intent) {
        if (intent != null) {
            cityCode = intent.getStringExtra("city_code");
            city = intent.getStringExtra("city");
            latitude = intent.getDoubleExtra("lat", 0);
            // The longitude extra is read under the key "log", and getDoubleExtra gives 0 when an
            // extra is absent.
            longitude = intent.getDoubleExtra("log", 0);
            pointName = intent.getStringExtra("point_name");
            int from = intent.getIntExtra("from", 0);

            Log.i("appdebug", "currentCity = " + city + "---pointName = " + pointName + "---lat = " + latitude + "----lag = " + longitude);

            // A coordinate of exactly 0, including one that is missing from the intent, counts as
            // no location and starts a location lookup instead.
            if (latitude == 0 || longitude == 0) {
                // Need to get city info first
                Log.i("appdebug", "启动定位");
                locationHelper.requestLocation();
                showLoading();
            } else {
                applyCity(from);
            }
        }
    }

    /**
     * The from value is 1 only when the caller asks to skip the city-change prompt. For example,
     * with "B" saved, a current city of "A" and from 0, the dialog is shown. With from 1, the data
     * is requested right away. A null cityCode never matches the hot list, so it leads to city
     * selection.
     */
    private void applyCity(int from) {
        if (!isHotCity(cityCode)) {
            showToast("目前不支持次定位城市");
            SelectCityActivity.start(getActivity());
        } else {
            setLocationText(pointName);
            selectedCity = getActivity().getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE).getString("selected_city", "");
            // An empty saved city means no earlier choice, so the request proceeds without asking.
            if (!TextUtils.isEmpty(selectedCity) && !selectedCity.equals(city) && from != 1) {
                showChangeCityDialog();
            } else {
                requestHomeData(true);
                // The point is saved only on this branch, so while the change-city dialog is up
                // the previous point stays stored.
                AppUtils.saveSelectedPoint(getActivity(), "" + this.latitude, "" + this.longitude, this.city, this.cityCode, this.pointName);
            }
        }
    }

    @Override
    public void onRequestTimeout() {
        super.onRequestTimeout();
        // The list is swapped for the retry layout, and showHomeAds swaps them back on the next
        // successful load.
        pagedListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    void requestHomeData(boolean showLoading) {
        Map<String, String> param = new ParamMap<String, String>();
        param.put("cityCode", cityCode);
        // Coordinates are sent as strings built by concatenation, so a latitude of 30.5 becomes
        // "30.5".
        param.put("lat", "" + this.latitude);
        param.put("lng", "" + this.longitude);

        postHomeRequest(param);
        if (showLoading) {
            showLoading();
        }
    }

    private void postHomeRequest(Map<String, String> param) {
        ApiRequest request = new ApiRequest(getActivity(), 0, ApiConfig.ApiUrls.NEW_INDEX,
                param, new HomeAdLoadCallback(this));
        RequestManager.getInstance(getActivity()).add(request);
    }

    /**
     * The types are sorted in a single pass. Each image-ad type clears the header and adds one
     * ListHeaderFragment per bean, so if several ad types arrive only the last one's pages remain.
     * The last navigation type sets the grid, and if there is none it receives null. Every other
     * type becomes a list row. The adapter is created on the first call and fed the new rows on
     * later calls, and then cart counts are requested for the rows.
     */
    public void showHomeAds(List<HomeAdType> types) {
        pagedListView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        if (adapter != null) { adapter.refreshLimitBuy(); }
        List<HomeAdType> listTypes = new ArrayList<>(); // Go to ListView
        List<HomeAdBean> navigation = null;
        for (HomeAdType type : types) {
            ViewFragment.ImgType imgType = ViewFragment.ImgType.getTypeByValue(type.getType());
            if (imgType == ViewFragment.ImgType.TYPE_IMG_AD) { // Pager Ad go to the Pager Adapter
                pagedListView.clearHeader();
                for(HomeAdBean adBean : type.getList()) {
                    // Every header ad is marked clickable, which makes ListHeaderFragment attach
                    // its click handler.
                    adBean.setIsAbleClick(true);
                    ListHeaderFragment fragment = new ListHeaderFragment();
                    fragment.setAdBean(adBean);
                    pagedListView.addFragmentToHeader(fragment);
                }
            } else if (imgType == ViewFragment.ImgType.TYPE_IMG_NAVIGATION) { // Navigation go to the Grid Layout
                navigation = type.getList();
            } else { // list go to the ListView
                listTypes.add(type);
            }
        }

        pagedListView.notifyHeaderChanged();

        pagedListView.setNavigation(navigation, categoryListener);

        if (adapter == null) {
            adapter = new HomeAdAdapter(listTypes, getChildFragmentManager());
            pagedListView.setAdapter(adapter);
        } else {
            adapter.replaceTypes(listTypes);
        }
        // This asks for the current cart counts. The subscriber below applies any GoodsQueryResult
        // to the rows.
        requestManager.post(new GoodsQueryRequest(true));
    }

    /**
     * The rows show the counts the cart holds.
     */
    @Subscribe
    public void showCartBuyNums(GoodsQueryResult result) {
        // Results that arrive before the first showHomeAds call have no adapter to go to and are
        // dropped.
        if (adapter != null) {
            adapter.applyBuyNums(result.map);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("appdebug", "HomeFragment onStop");
        pagedListView.onHostStop();
    }

    private void initTitleBar(View view) {
        titleLayout = view.findViewById(R.id.title_layout);

        locationText = (TextView) view.findViewById(R.id.location_text);
        view.findViewById(R.id.location_view).setOnClickListener(new CitySelectClickListener(this));
        view.findViewById(R.id.search_view).setOnClickListener(new SearchClickListener(this));
    }

    /**
     * Success needs a non-null location, error code 0 and a non-empty city and cityCode. Every
     * other outcome hides the loading indicator and shows the failure dialog. The fields are
     * overwritten before the city check, so a result with an empty city still replaces the
     * previous values.
     */
    void onLocationResult(AMapLocation loc) {
        if (loc != null) {
            int errorCode = loc.getAMapException().getErrorCode();
            if (errorCode == 0) {
                cityCode = loc.getCityCode();
                city = loc.getCity();
                pointName = loc.getPoiName();
                latitude = loc.getLatitude();
                longitude = loc.getLongitude();

                if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(cityCode)) {
                    hideLoading();
                    Log.i("appdebug", "currentCity = " + city);
                    applyCity(0);
                } else {
                    hideLoading();
                    showLocationFailedDialog();
                }
            } else {
                hideLoading();
                showLocationFailedDialog();
            }
        } else {
            hideLoading();
            showLocationFailedDialog();
        }
    }

    private void showChangeCityDialog() {

        // The dialog is built once and shown again on later city changes.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT)
                    .setMessage("定位城市发生改变")
                    .setPositiveButton("重选", new CityDialogClickListener(this))
                    .setNegativeButton("取消", new ConfirmDialogClickListener(this))
                    .create();
        }
        dialog.show();
    }

    private void showLocationFailedDialog() {
        // It cannot be cancelled, so the user has to press the confirm button, whose listener
        // handles the next step.
        new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("定位失败,请选择位置信息")
                .setPositiveButton("确认", new CityDialogRetryClickListener(this)).setCancelable(false).create()
                .show();
    }

    final void setLocationText(String place) {
        locationText.setText(place);
    }

    boolean isSupportedType(int type) {
        return ViewFragment.ImgType.getTypeByValue(type) != ViewFragment.ImgType.TYPE_IMG_NO_SUPPERT;
    }

    /**
     * A linear scan of the hot_city_code string array. Comparing with code.equals means a null
     * cityCode gives false instead of an exception.
     */
    private boolean isHotCity(String cityCode) {
        String[] hotCityCodes = getResources().getStringArray(R.array.hot_city_code);
        for (String code : hotCityCodes) {
            if (code.equals(cityCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Start the search place activity
     */
    private void startSearchPlace() {
        Intent intent = new Intent(getActivity(), SearchPlaceActivity.class);
        intent.putExtra("current_city", city);
        intent.putExtra("city_code", cityCode);
        startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Only results from the search request that carry data are
        // handled.
        if(resultCode == -1 && REQUEST_CODE_SEARCH == requestCode && data != null) {
            Log.i("appdebug", "onActivityResult");
            if (!TextUtils.isEmpty(data.getExtras().getString("title"))) {
                Double lat = data.getDoubleExtra("geoLat", 0);
                Double lon = data.getDoubleExtra("geoLng", 0);
                String title=data.getStringExtra("title");
                String cityNew = data.getStringExtra("current_city");
                String newCityCode = data.getStringExtra("city_code");
                Log.i("appdebug", "pointName = " + pointName + "----cityNew = " + cityNew + "----cityCode = " + cityCode);
                // The place is accepted only when both coordinates are positive and the city and
                // code match the current ones. For example, a place picked in another city shows
                // the location-error toast and changes nothing.
                if (lat > 0 && lon > 0 && TextUtils.equals(cityCode, newCityCode) && TextUtils.equals(city, cityNew)) {
                    if (isHotCity(cityCode)) {
                        pointName = title;
                        latitude = lat;
                        longitude = lon;
                        // from 0 lets applyCity compare against the saved city as usual.
                        applyCity(0);
                    } else {
                        showToast("暂不支持此城市");
                    }
                } else {
                    showToast("位置信息有误！");
                }
            }
        }
    }

    /**
     * This is assigned when the fragment is constructed, so it already exists when showHomeAds
     * passes it to setNavigation.
     */
    private CategoryGridLayout.OnItemClickListener categoryListener = new HomeCategoryClickListener(this);

}
