/*
 * Builds the lower part of a detail screen: a pager with a tab strip over two fragments, product
 * images and product arguments. It answers the container's DetailPage queries from whichever
 * fragment is showing. The constructor wires the pager and styles the strip. The page listener
 * keeps currentLoadable in step with the selected tab, and isAtTop reads it. setToLoad fans out to
 * the fragments that implement LoadablePage.
 */
package com.zj.zjyg.view.detail;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.zj.zjyg.R;
import com.zj.zjyg.adapter.FragmentAdapter;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.bean.GoodsArgument;
import com.zj.zjyg.fragment.GoodsArgumentsFragment;
import com.zj.zjyg.fragment.GoodsImgFragment;
import com.zj.zjyg.view.HackyViewPager;
import com.zj.zjyg.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class DetailFooterPage implements DetailContainerView.DetailPage {

	private View contentView = null;
	
	private DisplayMetrics displayMetrics;

	private PagerSlidingTabStrip tabStrip;
	private HackyViewPager viewPager;
	/**
	 * Points at the visible fragment. Every fragment in the list has to implement LoadablePage,
	 * because onPageSelected casts to it.
	 */
	private LoadablePage currentLoadable;//当前展示的Fragment
	
	/**
	 * Insertion order sets tab order: index 0 is images and index 1 is arguments, matching the
	 * indexes that onPageSelected receives.
	 */
	private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private Context context;
	private List<String> imageUrls;
	public DetailFooterPage(Context context, FragmentManager fManager, List<String> imageUrls, List<GoodsArgument> arguments) {
		this.context = context;
		this.imageUrls = imageUrls;
		contentView = LayoutInflater.from(context).inflate(R.layout.detail_footer_page, null, false);
		
		displayMetrics = context.getResources().getDisplayMetrics();
		
		viewPager = (HackyViewPager) contentView.findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.tabs);
        viewPager.setShouldIntercept(true);
        // The touch listener returns true for every event, so it consumes touches on the pager and
        // the pager's own onTouchEvent is not called for them.
        viewPager.setOnTouchListener(new DetailFooterTouchListener(DetailFooterPage.this));
        
        //生成fragment
        GoodsImgFragment imgFragment = new GoodsImgFragment();
        imgFragment.setImageUrls(imageUrls);
        imgFragment.setTitle("产品介绍");
        GoodsArgumentsFragment argumentsFragment = new GoodsArgumentsFragment();
        argumentsFragment.setTitle("产品参数");
        argumentsFragment.setArguments(arguments);
        
        fragments.add(imgFragment);
        fragments.add(argumentsFragment);
        
        viewPager.setAdapter(new FragmentAdapter(fManager, fragments));
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new MyOnPageChangeListener());
        
        // Starts on the first page, since ViewPager does not report onPageSelected for the page
        // shown initially.
        currentLoadable = imgFragment;
        
        setupTabStrip();
	}
	
	@Override
	public void setToLoad() {
		Log.d("detail_page", "setToLoad");
		//遍历fragment
		for(BaseFragment fragment : fragments) {
			if(fragment instanceof LoadablePage) {
				((LoadablePage)fragment).setToLoad();
			}
		}
	}

	@Override
	public View getView() {
		return contentView;
	}
	
	@Override
	public boolean isAtTop() {
		// Tells the container whether the visible fragment is scrolled to its top.
		return currentLoadable.isAtTop();
	}

	@Override
	public boolean isAtBottom() {
		// The footer never reports being at its bottom.
		return false;
	}
	
	/**
	 * 初始化tabStrip
	 */
    private void setupTabStrip() {
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(context.getResources().getColor(R.color.search_text_color));

        // applyDimension turns dp or sp into pixels and the cast truncates: at density 1.5, 1dp
        // gives 1.5 and becomes 1 pixel, while 4dp gives exactly 6.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
        tabStrip.setIndicatorColor(context.getResources().getColor(R.color.tab_title_pressed_color));
        tabStrip.setTextColor(context.getResources().getColor(R.color.tab_title_normal_color));
        tabStrip.setSelectedTextColor(context.getResources().getColor(R.color.tab_title_pressed_color));
        tabStrip.setTabBackground(0);
    }
    
    @Override
	public int getAlpha() {
		// Fixed at 0, unlike the header, whose alpha follows its scroll.
		return 0;
	}
	
	/**
	 * 定义可供外部加载数据的接口
	 */
	public interface LoadablePage {
	    public boolean isAtTop();
	    public void setToLoad();
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int index) {
			Log.d("detail_page", "MyOnPageChangeListener index = " + index);
            // Only this callback changes currentLoadable after construction.
            currentLoadable = (LoadablePage) fragments.get(index);
		}
		
	}

}
