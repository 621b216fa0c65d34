/*
 * Abstract base for home-page ad fragments. onCreate builds an inflater, a per-fragment
 * MainThreadBus and ThreadBus, a CartManager wired to both, and rounded, cached image options that
 * subclasses can use in getAdView. The fragment listens on its bus only between onStart and
 * onStop. A click on any view whose tag is a HomeAdBean is routed through ClickTarget, by the
 * bean's resource type, to the matching activity. ClickTarget and ImgType turn integer codes into
 * enum constants, with a catch-all constant for codes out of range.
 */
package com.zj.zjyg.fragment.homePage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.zj.zjyg.R;
import com.zj.zjyg.activity.FlashSaleActivity;
import com.zj.zjyg.activity.GoodsDetailActivity;
import com.zj.zjyg.activity.ShopActivity;
import com.zj.zjyg.activity.ShopListActivity;
import com.zj.zjyg.activity.SpecialEventsActivity;
import com.zj.zjyg.activity.WebViewActivity;
import com.zj.zjyg.adapter.HomeAdAdapter;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.HomeAdType;

import app.common.MainThreadBus;
import app.common.ThreadBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import cart.CartManager;

import java.util.List;

public abstract class ViewFragment extends Fragment implements View.OnClickListener {

    protected LayoutInflater inflater;
    /**
     * Created in onCreate and shared with CartManager; events reach this fragment only while it is
     * registered.
     */
    protected MainThreadBus eventBus;
    /**
     * Second bus, handed to CartManager together with eventBus.
     */
    protected ThreadBus dataManager;
    protected HomeAdAdapter adapter;
    protected DisplayImageOptions displayOptions;
    private SharedPreferences preferences;
    private CartManager dataLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflater = LayoutInflater.from(this.getActivity());
        eventBus = new MainThreadBus();
        dataManager = new ThreadBus();
        // Mode 0 is Context.MODE_PRIVATE. getActivity is non-null here because a fragment's
        // onCreate runs after it is attached.
        preferences = getActivity().getSharedPreferences("zjyg_sharePreference", 0);
        dataLoader = new CartManager(eventBus, dataManager, getActivity());

        // Shows the same default drawable while loading, for an empty URI and on failure. Bitmaps
        // are drawn with 100-pixel rounded corners and cached both in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_default_img)
                .showImageForEmptyUri(R.drawable.bg_default_img)
                .showImageOnFail(R.drawable.bg_default_img)
                .displayer(new RoundedBitmapDisplayer(100))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with unregister in onStop, so bus events are delivered only between onStart and
        // onStop.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        eventBus.unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Ad views carry their bean as the tag. An untagged view is ignored, and a tag of any
        // other type throws ClassCastException.
        HomeAdBean bean = (HomeAdBean) v.getTag();
        if (bean != null){
            Log.i("pengsong", "ResourceType = " + bean.getResourceType() + "----bean.getResourceId() = " + bean.getResourceId());
            // Unknown or out-of-range resource types become TARGET_DO_NOTHING and end in the
            // default branch.
            ClickTarget target = ClickTarget.getTargetByValue(bean.getResourceType());
            switch (target) {
                case TARGET_NATIVE_DETAIL:
                    GoodsDetailActivity.start(getActivity(), bean.getResourceId());
                    break;

                case TARGET_TO_DISCOUNT_EXER:
                    // The flash-sale screen opens without any data from the bean.
                    Intent inte = new Intent(getActivity(), FlashSaleActivity.class);
                    startActivity(inte);
                    break;

                case TARGET_NATIVE_SPECIAL:
                    SpecialEventsActivity.start(getActivity(), bean.getResourceId());
                    break;

                case TARGET_WEB_SPECIAL:
                // Both web targets open the same activity, and the resource type is passed along
                // as well.
                case TARGET_WEB_SPECIAL_NO_SHOP_CART:
                    WebViewActivity.start(getActivity(), bean.getResourceId(), bean.getResourceType());
                    break;

                case TARGET_TO_SHOP:
                    // Stays 0 when the minimum amount is null or not a number, because the parse
                    // exception is swallowed. For example, "20.5" gives 20.5f and "abc" gives 0.
                    float amount = 0;
                    try {
                        amount = Float.parseFloat(bean.getDeliveryMinAmount());
                    } catch (Exception e) {
                    }
                    // Appending "" turns the resource id into a String for the shop screen.
                    ShopActivity.start(getActivity(), bean.getResourceId() + "", bean.getShopName(), amount, bean.getDeliveryFee());
                    break;

                case TARGET_TO_SHOP_LIST:
                    ShopListActivity.start(getActivity(), bean.getResourceId() + "", bean.getTitle());
                    break;

                // Targets with no case here, such as TARGET_WEB_VIEW_BUY, TARGET_TO_RECHARGE or
                // TARGET_DO_NOTHING, do nothing.
                default:
                    break;
            }
        }
    }

    /**
     * Returns null rather than throwing when position is past the end. With three ads, position 2
     * yields the last ad and position 3 yields null. Position must not be negative.
     */
    public HomeAdBean getAdAt(List<HomeAdBean> ads, int position) {
        if(ads.size() >= position+1) {
            return ads.get(position);
        } else {
            return null;
        }
    }

    /**
     * Subclasses build or reuse convertView for the ad at position with the given type; inflater
     * and displayOptions are ready only after onCreate.
     */
    public abstract View getAdView(BaseAdapter adapter, View convertView, int position, HomeAdType adType);

    /**
     * Reports which ImgType layout this fragment renders.
     */
    public abstract ImgType getViewType();

    /**
     * Actions a tapped ad can trigger, keyed by an integer resource type; onClick has cases for
     * seven of them.
     */
    public enum ClickTarget {
        TARGET_NATIVE_DETAIL(0),        //原生商品详情
        TARGET_WEB_SPECIAL(1),            //web专题
        TARGET_NATIVE_SPECIAL(2),        //原生专题
        TARGET_WEB_VIEW_BUY(3),            //webView购买页
        TARGET_WEB_VIEW_SHARE(4),        //webView分享页
        TARGET_WEB_SPECIAL_NO_SHOP_CART(5),    //没有购物车按钮的web专题
        TARGET_WEB_SPECIAL_BUY_VIP_CART(6),    //去购买VIP购物车
        TARGET_TO_SHOP_LIST(7),
        TARGET_TO_SHOP(8),
        TARGET_TO_DISCOUNT_EXER(9),
        TARGET_TO_RECHARGE(10),
        TARGET_DO_NOTHING(-1);            //还未支持


        /**
         * Indexes values() directly by the code. This works because constants 0 to 10 are declared
         * in numeric order, and the length - 1 bound excludes TARGET_DO_NOTHING, which is last.
         * For example, 8 gives TARGET_TO_SHOP, while 11 or -1 gives TARGET_DO_NOTHING. Any new
         * constant must keep its ordinal equal to its code and stay before TARGET_DO_NOTHING.
         */
        public static ClickTarget getTargetByValue(int value) {
            if (value >= 0 && value < values().length - 1) return values()[value];
            else return TARGET_DO_NOTHING;
        }

        ClickTarget(int target) {
            this.target = target;
        }

        /**
         * The integer code; getTargetByValue does not read it and relies on declaration order
         * instead.
         */
        private int target;

        public int getTarget() {
            return target;
        }
    }

    /**
     * Row layout kinds keyed by an integer type code, with TYPE_IMG_NO_SUPPERT as the catch-all.
     */
    public enum ImgType {
        TYPE_IMG_ONE(0), TYPE_IMG_TWO(1), TYPE_IMG_HYBRID(2), TYPE_IMG_HORIZONTAL(3),
        TYPE_IMG_AD(4), TYPE_IMG_NAVIGATION(5), TYPE_FAVORABLE(6), TYPE_SALES_PROMOTION(7),TYPE_SHOP_LIST(8),TYPE_IMG_NO_SUPPERT(-1);

        private int type;

        public int getType() {
            return type;
        }

        /**
         * Uses the same ordinal lookup as ClickTarget. Codes 0 to 8 return the constant at that
         * position, so 8 gives TYPE_SHOP_LIST. Code 9 or any negative code gives
         * TYPE_IMG_NO_SUPPERT.
         */
        public static ImgType getTypeByValue(int value) {
            if (value >= 0 && value < values().length - 1) {
                return values()[value];
            }
            return TYPE_IMG_NO_SUPPERT;
        }

        ImgType(int type) {
            this.type = type;
        }
    }
}
