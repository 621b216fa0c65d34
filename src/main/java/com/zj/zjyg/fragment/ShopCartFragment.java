/*
 * Shows the shopping cart from a local content provider, grouped by shop. A cursor loader over
 * ZjContract.GoodsContract.CONTENT_URI delivers rows to onCursorLoaded. That method groups them
 * into SelectedGoodsBean shops, sums each shop's total with BigDecimal and keeps each shop's
 * newest insert time. It then sorts the items and the shops and hands them to a ShopCartAdapter,
 * which is built once and refilled after that. An Otto handler reacts to cart-clear counts, and
 * submitOrder posts an order-check request answered by CheckOrderCallback or
 * ShopCartErrorCallback. onCreateView starts the loader; the presenters are created later, in
 * onActivityCreated.
 */
package com.zj.zjyg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.activity.MainActivity;
import com.zj.zjyg.activity.VipCardActivity;
import com.zj.zjyg.adapter.ShopCartAdapter;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.CateModel;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.SelectedGoodsBean;
import com.zj.zjyg.loader.HotfixCursorLoader;
import com.zj.zjyg.provider.ZjContract;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cart.CartCountResult;
import cart.CartManager;
import app.common.ApiConfig;
import app.common.ApiRequest;
import network.RequestManager;
import app.shop2.ShopController;

/**
 * 购物车 界面
 *
 */
public class ShopCartFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {

    /**
     * Request code checked in onActivityResult; a RESULT_OK result for it opens VipCardActivity.
     */
    public static final int REQUEST_VIP_CARD = 102;

    private ListView listView;
    private ImageView rightImage;
    private View emptyLayout;
    private LinearLayout hintLayout;

    private CartManager cartPresenter;
    private ShopController goodsPresenter;

    private boolean isHintClosed;
    private boolean closeHint;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks hands over an Object, so it is cast to the Cursor that the
        // loader from onCreateLoader produces.
        onCursorLoaded(loader, (Cursor) data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both presenters take eventBus and requestManager from BaseFragment. The cast to
        // MainActivity that follows means this fragment must be hosted by MainActivity, or a
        // ClassCastException is thrown.
        cartPresenter = new CartManager(eventBus,requestManager,getActivity());

        goodsPresenter = new ShopController(eventBus,requestManager,getActivity());

        //获取是否关闭了购物车提示
        closeHint = ((MainActivity)getActivity()).getSharedPrefs().getBoolean("key_is_close_shop_cart_hint", false);
    }

    public void scrollToTop() {
        // Scrolls only when the adapter exists and holds more than one row; with zero or one row,
        // nothing happens.
        if(adapter!= null && adapter.getCount()>1){
            listView.setSelection(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's layout params are not applied.
        // The title bar and list views are bound before the loader starts, so listView and
        // hintLayout exist when the first cursor arrives.
        View convertView = inflater.inflate(R.layout.layout_shop_cart, null);
        //初始化中间的购物车文字和右边的删除图标
        initTitleBar(convertView);
        //初始化购物车的列表数据
        initListViews(convertView);

        //加载在购物车到数据库中的数据，持久化加载数据。
        getLoaderManager().initLoader(1,null,this);
        return convertView;
    }

    /**
     * 初始化购物车的列表数据
     */
    private void initListViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.list_view);
        hintLayout = (LinearLayout) rootView.findViewById(R.id.layout_hint);
        // The hint starts hidden, and hideList hides it again together with the list.
        hintLayout.setVisibility(View.GONE);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        TextView txtEmpty = ((TextView)emptyLayout.findViewById(R.id.txt_empty));
        txtEmpty.setText("暂无数据");
    }

    /**
     * 初始化中间的购物车文字和右边的删除图标
     */
    private void initTitleBar(View rootView) {
        ((TextView)rootView.findViewById(R.id.title_text)).setText("购物车");
        rightImage = (ImageView) rootView.findViewById(R.id.right_img);
        rightImage.setImageResource(R.drawable.trans_delete_selector);
        rightImage.setVisibility(View.VISIBLE);
        // The delete icon is always visible, and its taps go to ClearCartClickListener.
        rightImage.setOnClickListener(new ClearCartClickListener(this));
    }

    /**
     * 会员卡请求成功返回后打开会员卡界面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; canceled results and unknown request codes are
        // ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_VIP_CARD:
                    startVipCardActivity();
                    break;
                default:
                    break;
            }
        }
    }


    private void startVipCardActivity() {
            startActivity(new Intent(getActivity(), VipCardActivity.class));
    }

    /**
     * Hides the list and the hint but leaves emptyLayout's visibility unchanged.
     */
    private void hideList(){
        listView.setVisibility(View.GONE);
        hintLayout.setVisibility(View.GONE);
    }


    /**
     * 清空购物车的时候回调接口
     */
    @Subscribe
    public void clearShopCartResponse(CartCountResult result){
        // A positive count is success: the list is hidden and any adapter selection is cleared.
        // Zero or a negative count shows the failure toast and leaves the list untouched.
        if(result.count>0){
            showToast("清空成功");
            hideList();
            if(adapter != null){
                adapter.clearSelection();
            }
        }else{
            showToast("清空失败");
        }
    }

    /**
     * Created by updateGoodsList on the first non-empty load and reused after that, which is why
     * scrollToTop and clearShopCartResponse check it for null.
     */
    ShopCartAdapter adapter;

    /**
     * 发起下单检查的请求
     * @param shopId  商店id
     * @param shopCateGoods  购物车数据
     */
    final void submitOrder(String shopId, ArrayList<CateModel> shopCateGoods, float deliveryMinAmount, float deliveryFee) {
        // buyInfo is built from goodsId,buyNum,price entries, each with a leading bar, and then
        // the first bar is dropped. For example, items (5,2,3.5) and (8,1,10) give 5,2,3.5|8,1,10.
        // shopCateGoods must not be empty, because substring(1) on an empty builder throws.
        StringBuilder sb = new StringBuilder();
        for (CateModel item : shopCateGoods) {
            sb.append("|").append(item.getGoodsId()).append(",")
                    .append(item.getBuyNum()).append(",")
                    .append(item.getPrice());
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", ZJApplication.getInstance().getFourthValue());
        map.put("sellerId", shopId);
        map.put("buyInfo", sb.substring(1));
        showLoading();
        // The reply goes to CheckOrderCallback, which gets the shop id and goods, or to
        // ShopCartErrorCallback; both hold this fragment.
        ApiRequest request = new ApiRequest(getActivity(), 1, ApiConfig.ApiUrls.CREATE_ORDER_CHECK,new CheckOrderCallback(this,shopId, shopCateGoods),  new ShopCartErrorCallback(this), map);
        RequestManager.getInstance(getActivity()).add(request);
    }


    /**
     * A null or empty list hides the list. Otherwise the first load builds and attaches the
     * adapter, and later loads replace its items while keeping the same adapter.
     */
    private void updateGoodsList(List<SelectedGoodsBean> goodsList) {
        if(goodsList != null && goodsList.size()>0) {
            listView.setVisibility(View.VISIBLE);
            if(adapter == null) {
                adapter = new ShopCartAdapter(getActivity(),goodsList,new ShopCartAdListener(this));
                listView.setAdapter(adapter);
            }else{
                adapter.replaceItems(goodsList);
            }
        } else {
            hideList();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Null projection, selection, arguments and sort order load every row and column unsorted;
        // ordering is done later in sortShops.
        return new HotfixCursorLoader(getActivity(), ZjContract.GoodsContract.CONTENT_URI,null,null,null,null);
    }

    /**
     * Groups rows by shop_id in order of first appearance. A shop's freight, name and min_freight
     * are read only from its first row. Each row becomes a HomeAdBean in its shop, and the shop
     * total adds price × buy_num: rows 2.50 × 3 and 1.00 × 2 give 7.50 + 2.00 = 9.50. Any
     * exception while reading or parsing hides the whole list.
     */
    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        Log.i("devuser", "onLoadFinished");
        List<SelectedGoodsBean> goodsList = new ArrayList<SelectedGoodsBean>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // A freshly loaded cursor sits before its first row, so it is moved there. Because
                // getCount is above zero, the do/while visits each row once.
                cursor.moveToFirst();
                do {
                    int shopId = cursor.getInt(cursor
                            .getColumnIndex("shop_id"));
                    int goodsId = cursor.getInt(cursor
                            .getColumnIndex("goods_id"));

                    SelectedGoodsBean shopCartModel = findShop(goodsList, shopId);
                    List<HomeAdBean> shopCarSato;
                    if (shopCartModel == null) {
                        shopCarSato = new ArrayList<>();
                        shopCartModel = new SelectedGoodsBean();

                        shopCartModel.setShopId(shopId);
                        // Float.parseFloat and new BigDecimal throw on a null or non-numeric
                        // string, which jumps to the catch block and hides the list.
                        shopCartModel.setDeliveryFee(Float.parseFloat(cursor.getString(cursor.getColumnIndex("freight"))));
                        shopCartModel.setShopName(cursor.getString(cursor.getColumnIndex("shop_name")));
                        java.math.BigDecimal freidhtdata = new java.math.BigDecimal(cursor.getString(cursor.getColumnIndex("min_freight")));
                        shopCartModel.setDeliveryMinAmount(freidhtdata);

                        goodsList.add(shopCartModel);
                        shopCartModel.setList(shopCarSato);
                    } else{
                        shopCarSato = shopCartModel.getList();
                    }

                    HomeAdBean cartCanteenModel = buildItem(cursor, goodsId);
                    // Keeps the shop's last insert time at the maximum over its items.
                    updateLastInsertTime(shopCartModel, cartCanteenModel.getLastInsertTime());
                    shopCarSato.add(cartCanteenModel);

                    // The first item of a shop starts the total and later items add to it;
                    // building BigDecimal from the price string keeps its exact decimal digits.
                    if (shopCartModel.getTotalPrice() == null) {
                        shopCartModel.setTotalPrice(new BigDecimal(cartCanteenModel.getPrice())
                                .multiply(new BigDecimal(cartCanteenModel.getBuyNum())));
                    } else {
                        shopCartModel.setTotalPrice(shopCartModel.getTotalPrice().add(new BigDecimal(
                                cartCanteenModel.getPrice()).multiply(new BigDecimal(
                                cartCanteenModel.getBuyNum()))));
                    }
                } while (cursor.moveToNext());
            }
            // Also runs for an empty list, which updateGoodsList then hides.
            sortShops(goodsList);
            updateGoodsList(goodsList);
        } catch (Exception e) {
            hideList();
        }


    }

    private void updateLastInsertTime(SelectedGoodsBean cartSoto, long lastInsertTime) {
        // The comparison is strict, so an equal time leaves the stored value unchanged.
        if (lastInsertTime > cartSoto.getLastInsertTime()) {
            cartSoto.setLastInsertTime(lastInsertTime);
        }
    }

    private void sortItems(List<HomeAdBean> items) {
        Collections.sort(items, new HomeAdTimeComparator(this));
    }

    /**
     * Items inside each shop are sorted first, then the shops themselves; both comparators are
     * built with this fragment.
     */
    private void sortShops(List<SelectedGoodsBean> modelList) {
        for (SelectedGoodsBean model : modelList) {
            sortItems(model.getList());
        }
        Collections.sort(modelList, new SelectedGoodsTimeComparator(this));
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Linear search that returns the first shop with a matching id, or null when there is none.
     */
    private SelectedGoodsBean findShop(List<SelectedGoodsBean> list, int shopId) {
        for (SelectedGoodsBean cartShop : list) {
            if (shopId == cartShop.getShopId())
                return cartShop;
        }
        return null;
    }
    /**
     * 只负责创建item对象并且设置值返回
     */
    private HomeAdBean buildItem(Cursor cursor, int goodsId) {
        // The generic text_1, text_2 and text_3 columns supply the error message, the purchase
        // quantity (read with getInt) and the promotion name.
        HomeAdBean cartModel = new HomeAdBean();
        cartModel.setResourceId(goodsId);
        cartModel.setGoodsName(cursor.getString(cursor.getColumnIndex("goods_name")));
        cartModel.setBuyNum(cursor.getInt(cursor.getColumnIndex("buy_num")));
        cartModel.setPrice(cursor.getString(cursor.getColumnIndex("price")));
        cartModel.setUnit(cursor.getString(cursor.getColumnIndex("standard_name")));
        cartModel.setImgUrl(cursor.getString(cursor.getColumnIndex("img_url")));
        cartModel.setErrorMsg(cursor.getString(cursor.getColumnIndex("text_1")));
        cartModel.setLastInsertTime(cursor.getLong(cursor.getColumnIndex("last_insert_time")));
        cartModel.setUrchaseQuantity(cursor.getInt(cursor.getColumnIndex("text_2")));
        cartModel.setPromotionName(cursor.getString(cursor.getColumnIndex("text_3")));
        return cartModel;
    }
}
