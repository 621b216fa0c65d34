/*
 * Shows one special event as a list. onCreate reads the event id, adds the header image row,
 * starts a cart cursor loader and posts the event request. The bus-delivered result sets the title
 * and header image, then flattens each group into a header row plus rows of up to two goods for
 * the adapter. Separately, the loader sums buy_num across cart rows to drive the badge, and the
 * cart icon opens the main screen's tab 2.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.SpecialGoodsAdapter;
import com.zj.zjyg.base.BaseFragmentActivity;
import com.zj.zjyg.bean.SpecialBean;
import com.zj.zjyg.bean.SpecialGoodsModel;
import com.zj.zjyg.bean.SpecialGroupModel;
import com.zj.zjyg.loader.HotfixCursorLoader;
import com.zj.zjyg.provider.ZjContract;

import app.common.ParamMap;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import cart.CartManager;
import promo.SpecialEventRequest;
import promo.SpecialEventResult;
import promo.SpecialHandler;
import titlebar.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpecialEventsActivity extends BaseFragmentActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener {

    /**
     * Intent extra key for the event id; start() writes it and onCreate reads it.
     */
    public static final String EVENT_ID_KEY = "key_event_id";
    private TitleBarHelper titleBar;
    private ListView listView;
    private SpecialGoodsAdapter adapter;
    private ImageView titleImage;
    private int eventId;
    private String imageUrl;
    private DisplayImageOptions imageOptions;
    private SpecialHandler eventApi;
    private CartManager goodsApi;
    /**
     * The flat row list shared with the adapter: type 0 beans are group headers and type 1 beans
     * hold one or two goods.
     */
    private List<SpecialBean> beans = new ArrayList<SpecialBean>();
    private TextView countText;
    private ImageView cartImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarHelper(this);
        titleBar.beforeSetContentView();
        setContentView(R.layout.layout_special_event);
        titleBar.afterSetContentView();
        titleBar.setTitle("专题活动");
        listView = (ListView) findViewById(R.id.list_view);
        // A missing extra gives -1, which is still sent as the specialId string "-1".
        eventId = getIntent().getIntExtra(EVENT_ID_KEY, -1);
        View headerView = getLayoutInflater().inflate(R.layout.layout_header_special, null);
        titleImage = (ImageView) headerView.findViewById(R.id.title_img);
        // The header is added here, before the response handler calls setAdapter, because on older
        // platform versions ListView rejects addHeaderView once an adapter is set.
        listView.addHeaderView(headerView);

        countText = (TextView) findViewById(R.id.count);
        cartImage = (ImageView) findViewById(R.id.shop_cart_img);
        cartImage.setOnClickListener(this);
        // Loader id 1 comes back through onCreateLoader and onLoadFinished to refresh the cart
        // badge.
        getSupportLoaderManager().initLoader(1, null, SpecialEventsActivity.this);

        eventApi = new SpecialHandler(eventBus, requestManager, this);
        goodsApi = new CartManager(eventBus, requestManager, this);
        // The header image and the adapter share these options: the same default drawable for
        // loading, an empty URI and failure, plus memory and disk caching.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_default_img)
                .showImageForEmptyUri(R.drawable.bg_default_img)
                .showImageOnFail(R.drawable.bg_default_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        loadEvent();
    }

    /**
     * Sends the event id as a string parameter and shows the loading indicator;
     * dealSpecialEventResponse hides it again.
     */
    private void loadEvent() {
        Map<String, String> params = new ParamMap<>();
        params.put("specialId", "" + eventId);
        requestManager.post(new SpecialEventRequest(params));
        showLoading();
    }

    @Subscribe
    public void dealSpecialEventResponse(SpecialEventResult result) {
        // The indicator is hidden before the check, so it also goes away when checkResponse
        // rejects the result.
        hideLoading();
        if (checkResponse(result)) {
            // Concatenating an empty string makes a null title display as the text "null" rather
            // than throw.
            titleBar.setTitle(result.special.getTitle() + "");
            imageUrl = result.special.getImgUrl();
            ImageLoader.getInstance().displayImage(imageUrl, titleImage, imageOptions);

            for (SpecialGroupModel model : result.special.getSpecialGroups()) {
                SpecialBean headBean = new SpecialBean(0, model.getSpecialGroupId(), model.getGroupName());
                beans.add(headBean);

                // Goods are shown two per row
                List<SpecialGoodsModel> goodsList = model.getSpecialGroupGoods();
                int count = goodsList.size();
                // i advances twice per row. With 5 goods, rows hold indices 0-1, 2-3 and then 4
                // alone, because ++i reaches 5, which is not below count.
                for (int i = 0; i < count; ++i) {
                    List<SpecialGoodsModel> rowList = new ArrayList<SpecialGoodsModel>();
                    rowList.add(goodsList.get(i));
                    if ((++i) < count) {
                        rowList.add(goodsList.get(i));
                    }
                    SpecialBean bean = new SpecialBean(1, model.getSpecialGroupId(), model.getGroupName(), rowList);
                    beans.add(bean);
                }
            }
            // The adapter is created once around the beans list itself, so rows added later only
            // reach it through that shared list.
            if (adapter == null) {
                adapter = new SpecialGoodsAdapter(beans, this, imageOptions, new HomeAdClickListener(this));
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_cart_img:
                MainActivity.startWithTab(SpecialEventsActivity.this, 2);
                break;

            default:
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every row and column of the goods content URI, with no selection or sort order.
        return new HotfixCursorLoader(this, ZjContract.GoodsContract.CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type delivers data as an Object, so it is cast back to Cursor
        // here.
        updateCartCount(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Sums buy_num over all rows; a null cursor gives 0. Moving to -1 first makes the sum cover
     * every row, whatever position the cursor was left at.
     */
    public void updateCartCount(Loader<Cursor> loader, Cursor cursor) {
        int count = 0;
        if (cursor != null) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                int num = cursor.getInt(cursor.getColumnIndex("buy_num"));
                count += num;
            }
        }
        Log.i("appdev", "ret = " + count);
        showCartCount(count);
    }

    /**
     * Hides the badge for zero or negative totals, shows the exact number from 1 to 99, and shows
     * ".." above that; for example, 100 displays as "..".
     */
    private void showCartCount(int count) {
        if (count <= 0) {
            countText.setVisibility(View.INVISIBLE);
        } else {
            countText.setVisibility(View.VISIBLE);
            if (count > 99) {
                countText.setText("..");
            } else {
                countText.setText(count + "");
            }
        }
    }

    /**
     * A launch helper that puts the event id under EVENT_ID_KEY.
     */
    public static void start(Context context, int eventId) {
        Intent intent = new Intent(context, SpecialEventsActivity.class);
        intent.putExtra(EVENT_ID_KEY, eventId);
        context.startActivity(intent);
    }
}
