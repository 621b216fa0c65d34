/*
 * Home-page list adapter in which each section type is drawn by a matching ViewFragment. On
 * construction, one fragment per FragmentRegistry factory is added without a UI under a tag built
 * from its view type. Each fragment's position in the static FragmentRegistry.typeIndexes map
 * becomes its list view-type index. getView looks the fragment up by tag and delegates row
 * building to it. The buy-count methods change HomeAdBean counts in place and redraw.
 */
package com.zj.zjyg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.HomeAdType;
import com.zj.zjyg.fragment.homePage.FragmentFactory;
import com.zj.zjyg.fragment.homePage.FragmentRegistry;
import com.zj.zjyg.fragment.homePage.LimitBuyFragment;
import com.zj.zjyg.fragment.homePage.ViewFragment;

import java.util.List;
import java.util.Map;

public class HomeAdAdapter extends BaseAdapter {
    private FragmentManager fragmentManager;
    private List<HomeAdType> types;

    public List<HomeAdType> getTypes() {
        return types;
    }

    /**
     * Fragments are registered right away, so the fragment manager must be usable when the adapter
     * is built.
     */
    public HomeAdAdapter(List<HomeAdType> types, FragmentManager fragmentManager) {
        this.types = types;
        this.fragmentManager = fragmentManager;
        registerFragments();
    }

    public void registerFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int typeIndex = 0;
        // typeIndex only advances for factories that return a fragment, so indexes stay dense.
        // Example: factories A, B (returns null) and C give A index 0 and C index 1.
        for (FragmentFactory factory : FragmentRegistry.factories) {
            ViewFragment fragment = factory.create();
            if (fragment != null) {
                int type = fragment.getViewType().getType();
                // typeIndexes is a static map shared by all adapters; registering the same type
                // again overwrites its index.
                FragmentRegistry.typeIndexes.put(type, typeIndex);
                typeIndex++;
                transaction.add(fragment, getFragmentTag(type));
            }
        }
        // commitAllowingStateLoss lets the commit go through even after state is saved.
        // executePendingTransactions runs it at once so findFragmentByTag in getView can see the
        // fragments right away.
        if (!transaction.isEmpty()) {
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    private String getFragmentTag(int typeId) {
        // Example: type 3 gives "view_fragment:3". registerFragments and the lookups must build
        // tags the same way.
        return "view_fragment:" + typeId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeAdType type = types.get(position);
        // Every type in the list needs a registered fragment; getView calls it without a null
        // check.
        ViewFragment fragment = (ViewFragment) fragmentManager.findFragmentByTag(getFragmentTag(type.getType()));
        return fragment.getAdView(this, convertView, position, type);
    }

    @Override
    public int getItemViewType(int position) {
        HomeAdType type = types.get(position);
        return FragmentRegistry.getTypeIndex(type.getType());
    }

    @Override
    public int getViewTypeCount() {
        // Counts every factory, including any that returned null, so it is never smaller than the
        // number of dense indexes handed out.
        return FragmentRegistry.factories.size();
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types == null ? null : types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    public void clearBuyNums() {
        // Resets the count on every ad in every section, then redraws once.
        for (HomeAdType type : types) {
            for (HomeAdBean ad : type.getList()) {
                ad.setBuyNum(0);
            }
        }
        notifyDataSetChanged();
    }

    public void updateBuyNum(int resourceId, boolean isIncrease) {
        for (HomeAdType type : types) {
            for (HomeAdBean ad : type.getList()) {
                // break only leaves the inner loop, so at most one ad per section is changed and
                // the redraw runs once per section that matched.
                if (ad.getResourceId() == resourceId) {
                    if (isIncrease) {
                        ad.setBuyNum(ad.getBuyNum() + 1);
                    } else {
                        ad.setBuyNum(ad.getBuyNum() - 1);
                    }
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void refreshLimitBuy() {
        // Only the fragment registered for TYPE_FAVORABLE is touched; instanceof also skips a
        // missing fragment.
        Fragment f = fragmentManager.findFragmentByTag(getFragmentTag(ViewFragment.ImgType.TYPE_FAVORABLE.getType()));
        if (f instanceof LimitBuyFragment) {
            LimitBuyFragment limitBuyFragment = (LimitBuyFragment) f;
            limitBuyFragment.releaseResources();
        }
    }

    public void replaceTypes(List<HomeAdType> types) {
        // The adapter keeps its own list object and copies the new entries into it.
        this.types.clear();
        this.types.addAll(types);
        notifyDataSetChanged();
    }

    /**
     * Sets each ad's count from the map entry for its resource id, or 0 when no entry exists. A
     * null or empty map zeros every ad. Example: map {7 → bean with buyNum 2} sets ad 7 to 2 and
     * every other ad to 0.
     */
    public void applyBuyNums(Map<Integer, HomeAdBean> limitMap) {
        for (HomeAdType type : types) {
            for (HomeAdBean ad : type.getList()) {
                if (limitMap != null && limitMap.size() > 0) {
                    if (limitMap.containsKey(ad.getResourceId())) {
                        ad.setBuyNum(limitMap.get(ad.getResourceId()).getBuyNum());
                    } else {
                        ad.setBuyNum(0);
                    }
                } else {
                    ad.setBuyNum(0);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Base of the holder types that the ViewFragments use. Each subclass adds fields to its
     * parent, so ThumbnailViewHolder carries imageOne to imageFour and LabeledImageViewHolder adds
     * a title on top of those.
     */
    public static class HomeAdViewHolder {
    }

    public static class SingleImageViewHolder extends HomeAdViewHolder {
        public ImageView imageOne;
    }

    public static class DualImageViewHolder extends SingleImageViewHolder {
        public ImageView imageTwo;
        public ImageView imageThree;
    }

    public static class ThumbnailViewHolder extends DualImageViewHolder {
        public ImageView imageFour;
    }

    public static class LabeledImageViewHolder extends ThumbnailViewHolder {
        public TextView title;
        public LinearLayout titleLayout;
    }

    public static class PlainDualImageViewHolder extends DualImageViewHolder {
    }

    public static class ProductViewHolder extends HomeAdViewHolder {
        public RatingBar ratingBar;
        public LinearLayout titleLayout;
        public RelativeLayout itemLayout;
        public TextView title;
        public ImageView logo;
        public TextView shopName;
        public TextView isBusiness;
        public TextView distanceToMe;
        public TextView workTime;
        public TextView monthSale;
    }

    public static class BannerViewHolder extends HomeAdViewHolder {
        public ImageView imageOne;
        public ImageView imageTwo;
        public ImageView foodCountDecOne, foodCountDecTwo;
        public TextView titleOne, descriptionOne, newPriceOne, foodCountOne, titleTwo, descriptionTwo, newPriceTwo, foodCountTwo;
        public LinearLayout twoLayout;
        public View oneSelect, twoSelect;
    }

}
