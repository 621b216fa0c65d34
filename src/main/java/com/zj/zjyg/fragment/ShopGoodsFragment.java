/*
 * Shows a shop's goods: a category list beside the goods of the selected category, a dismissible
 * bulletin and an empty view. onActivityCreated reads the shop id, name, minimum amount and
 * delivery fee from the host activity's intent and posts a category request. The Otto-subscribed
 * category handler fills the categories, selects the first one and posts a goods request for it;
 * the goods reply then fills the goods list. Tapping the empty image asks for the categories
 * again. toHomeAdBean turns a Goods into a one-unit cart item, and CartOperationResult messages
 * are shown as toasts.
 */
package com.zj.zjyg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.GoodsListAdapter;
import com.zj.zjyg.adapter.GoodsTagAdapter;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.bean.Goods;
import com.zj.zjyg.bean.GoodsClass;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.view.MarqueeText;
import com.zj.zjyg.view.pulltorefresh.PullToRefreshBase;
import com.zj.zjyg.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cart.CartManager;
import cart.CartOperationResult;
import app.common.AnimUtils;
import app.common.AppUtils;
import app.shop2.GoodsRequest;
import app.shop2.GoodsResponse;
import app.shop2.ShopCategoryRequest;
import app.shop2.ShopCategoryResponse;
import app.shop2.ShopController;

public class ShopGoodsFragment extends BaseFragment implements View.OnClickListener {

    private PullToRefreshListView goodsListView;//商品列表
    private MarqueeText bulletinText;//商店公告：运营前期……
    ImageView bulletinClose;//关闭图标
    LinearLayout bulletinLayout;//公告布局
    ListView categoryList;//商品类列表

    private View emptyLayout;//没有数据时候的布局
    private ImageView emptyImage;

    /**
     * Cleared and refilled in place on each successful goods reply, after which the adapter is
     * notified.
     */
    List<Goods> goods = new ArrayList<Goods>();//商品列表使用的数据
    GoodsTagAdapter categoryAdapter;//商品类的adapter
    private GoodsListAdapter goodsAdapter;

    /**
     * Replaced once in onCreateView before the category adapter is built; after that it is only
     * cleared and refilled.
     */
    List<GoodsClass> classes = new ArrayList<GoodsClass>();//商品类使用的数据
    /**
     * Stays -1 until the first non-empty category reply. requestGoods sends it as text, so id 12
     * becomes classId "12".
     */
    int selectedClassId = -1;//现在选中的商品类
    private ShopController goodsPresenter;
    private CartManager cartPresenter;//购物车对象

    private String shopName;
    private float deliveryFee;
    /**
     * Overwritten in onActivityCreated from the "listmoney" extra, which defaults to 0.
     */
    private float minAmount = 0;
    String shopId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.takeout_layout_food_list,null);

        goodsListView = (PullToRefreshListView)convertView.findViewById(R.id.list_sales_volume_board);
        bulletinText = ((MarqueeText)convertView.findViewById(R.id.txt_restIntro_bulletin));
        bulletinClose = (ImageView)convertView.findViewById(R.id.btn_cancel_bulletin);
        // The bulletin text is fixed here rather than taken from the shop data.
        bulletinText.setText("运营前期，订单价格与实际价格会有少量偏差，如需确认价格请联系商家!");
        categoryList = ((ListView)convertView.findViewById(R.id.list_foodList_foodTagList));
        goodsListView.setVisibility(View.VISIBLE);

        emptyLayout = convertView.findViewById(R.id.empty_layout);
        TextView txtEmpty = ((TextView)emptyLayout.findViewById(R.id.txt_empty));
        txtEmpty.setText("暂无数据！");
        emptyImage = (ImageView)emptyLayout.findViewById(R.id.img_empty);
        // This fragment's onClick handles both emptyImage and bulletinClose, telling them apart by
        // view id.
        emptyImage.setOnClickListener(this);//拿不到数据的情况下点击它重新申请商品类

        //初始化商品类
        classes = new ArrayList<GoodsClass>();
        categoryAdapter = new GoodsTagAdapter(getActivity(),classes);

        // Pulling is disabled for the goods list; dealGoodsResponse still calls onRefreshComplete
        // on it.
        goodsListView.setMode(PullToRefreshBase.Mode.DISABLED);
        goodsListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        categoryList.setAdapter(categoryAdapter);

        categoryList.setOnItemClickListener(new ShopGoodsItemClickListener(this));

        bulletinLayout = (LinearLayout) convertView.findViewById(R.id.layout_bulletin);
        bulletinClose.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        goodsPresenter =  new ShopController(eventBus,requestManager,getActivity());
        cartPresenter = new CartManager(eventBus,requestManager,getActivity());

        Intent data = getActivity().getIntent();
        // Missing float extras default to 0f, so minAmount and deliveryFee are 0 when the caller
        // leaves them out.
        minAmount = data.getFloatExtra("listmoney", 0f);
        deliveryFee = data.getFloatExtra("delivery_fee", 0f);
        shopName = data.getStringExtra("shopname");
        shopId = data.getStringExtra("id");

        requestCategories(shopId);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through the switch and do nothing.
        switch (v.getId()){
            case R.id.img_empty:
                AnimUtils.spin(emptyImage);
                //再次申请商品类
                requestCategories(shopId);
                break;
            case R.id.btn_cancel_bulletin:
                bulletinLayout.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * 申请商品类的请求
     */
    private void requestCategories(String shopId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sellerId", shopId);
        ShopCategoryRequest shopDetailRequest = new ShopCategoryRequest(params);
        requestManager.post(shopDetailRequest);
    }


    /**
     * 商品类的回调
     */
    @Subscribe
    public void dealShopCategoryResponse(ShopCategoryResponse response) {
        // Pulses the empty image on every category reply, whether it succeeded or failed.
        AnimUtils.pulse(emptyImage);
        // A non-200 reply shows the empty view with no toast. A 200 reply with no categories also
        // shows the "暂无数据" toast. On success the first category is selected in both the list and
        // the adapter, and its id drives requestGoods.
        if(response.status !=200){
            emptyLayout.setVisibility(View.VISIBLE);
        }else if(response.goodsClasses != null && response.goodsClasses.size()>0){
            emptyLayout.setVisibility(View.GONE);
            classes.clear();
            classes.addAll(response.goodsClasses);
            categoryList.setSelection(0);
            categoryAdapter.setSelectedPosition(0);
            categoryAdapter.notifyDataSetChanged();
            selectedClassId = classes.get(0).getId();
            //下面开始请求产品，然后在回调中显示商品
            requestGoods();
        }else{
            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 开始申请商品列表，没有参数
     */
    public void requestGoods() {
        // Reads the shopId and selectedClassId fields, so the category must be chosen first;
        // before that it sends classId "-1".
        Map<String, String> params = new HashMap<String, String>();
        params.put("sellerId", shopId);
        params.put("classId", selectedClassId+"");
        GoodsRequest request = new GoodsRequest(params);
        requestManager.post(request);
    }

    /**
     * 商品列表的回调
     */
    @Subscribe
    public void dealGoodsResponse(GoodsResponse response) {
        // The loading indicator is hidden for every reply, whatever its status.
        hideLoading();
        goodsListView.onRefreshComplete();
        if(response.status == 200) {
            // The list is cleared before adding, so a category with no goods shows an empty list
            // instead of the previous category's goods.
            goods.clear();
            if(response.goodsList != null && response.goodsList.size()>0){
                goods.addAll(response.goodsList);
            }
            if(goodsAdapter == null) {
                //初始化商品列表的适配器，传入内部类接口（点击添加商品到购物车中）
                goodsAdapter = new GoodsListAdapter(getActivity(),goods,new GoodsAddListener(this));
                goodsListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                goodsListView.setAdapter(goodsAdapter);
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加到购物车的回调，提示是否成功添加到购物车中
     */
    @Subscribe
    public void insertGoodsResponse(CartOperationResult result) {

        // Every cart result is shown as a toast with its message, whether it succeeded or failed.
        Toast.makeText(getActivity(), result.message, Toast.LENGTH_SHORT).show();

    }
    /**
     * Builds a cart item with buyNum 1 and this shop's name, fee and minimum amount taken from the
     * intent; a minAmount of 15.0f is stored as "15.0". getPrice must be non-null, because
     * toString is called on it.
     */
    HomeAdBean toHomeAdBean(Goods goodsContract){
        HomeAdBean homeAdBean = new HomeAdBean();
        homeAdBean.setGoodsName(goodsContract.getGoodsName());
        homeAdBean.setResourceId(goodsContract.getId());
        homeAdBean.setPrice(goodsContract.getPrice().toString());
        homeAdBean.setShopId(goodsContract.getSellerId());
        homeAdBean.setImgUrl(AppUtils.appendSmallSuffix(goodsContract.getGoodsImg()));
        homeAdBean.setShopName(shopName);
        homeAdBean.setBuyNum(1);
        homeAdBean.setUnit(goodsContract.getUnit());
        homeAdBean.setDeliveryFee(deliveryFee);
        homeAdBean.setDeliveryMinAmount(String.valueOf(minAmount));
        homeAdBean.setPromotionName(goodsContract.getPromotionName());
        homeAdBean.setUrchaseQuantity(goodsContract.getUrchaseQuantity());

        return homeAdBean;
    }

}
