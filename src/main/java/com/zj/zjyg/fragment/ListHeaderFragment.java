/*
 * One page of the home header pager. It shows an ad bean's image with rounded corners and a
 * default image for loading, empty or failed loads. When tapped, it opens a screen chosen by the
 * bean's resource type. setAdBean must be called before onCreateView, because the image and the
 * click handler are set up only there.
 */
package com.zj.zjyg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zj.zjyg.R;
import com.zj.zjyg.activity.GoodsDetailActivity;
import com.zj.zjyg.activity.SpecialEventsActivity;
import com.zj.zjyg.activity.WebViewActivity;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.fragment.homePage.ViewFragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ListHeaderFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	private ImageView imageView;

	private View.OnClickListener clickListener;

	private HomeAdBean adBean;
	private DisplayImageOptions displayOptions;

	public void setAdBean(HomeAdBean adBean){
		this.adBean = adBean;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_header_first, container, false);

		imageView = (ImageView) rootView.findViewById(R.id.image);

		// The default image covers loading, empty URIs and failures alike. Caching in memory and
		// on disk avoids fetching the image again when pages are recreated while the pager is
		// swiped.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bg_default_img)
				.showImageForEmptyUri(R.drawable.bg_default_img)
				.showImageOnFail(R.drawable.bg_default_img)
				.displayer(new RoundedBitmapDisplayer(100))
				.cacheInMemory(true).cacheOnDisk(true)
				.build();


		// Without a bean or with an empty image URL, the page keeps its blank image and gets no
		// click handler. A clickable bean gets the handler only if it also has an image URL.
		if(null != adBean && !TextUtils.isEmpty(adBean.getImgUrl())){
			ImageLoader.getInstance().displayImage(adBean.getImgUrl(),
					imageView, displayOptions);
			if(adBean.isAbleClick()){
				imageView.setOnClickListener(this);
			}
		}

		return rootView;
	}


	@Override
	public void onClick(View v) {
		if(null != adBean){
			Log.i("appdebug", "itemView adBean.getResourceId() = " + adBean.getResourceId());
			// The resource type chooses the destination, and every destination receives the bean's
			// resource id.
			ViewFragment.ClickTarget clickTarget = ViewFragment.ClickTarget.getTargetByValue(adBean.getResourceType());
			switch (clickTarget) {
				case TARGET_NATIVE_SPECIAL:
					SpecialEventsActivity.start(getActivity(), adBean.getResourceId());
					break;
				case TARGET_NATIVE_DETAIL:
					GoodsDetailActivity.start(getActivity(), adBean.getResourceId());
					break;
				// Both web types fall through to the same call, which also passes the resource
				// type so the two can be told apart further on.
				case TARGET_WEB_SPECIAL_NO_SHOP_CART:
				case TARGET_WEB_SPECIAL:
					Log.d("mytest","type:"+adBean.getResourceType());
					Log.d("mytest","id:"+adBean.getResourceId());
					WebViewActivity.start(getActivity(), adBean.getResourceId(), adBean.getResourceType());
					break;
				// Any other target leaves the tap with no effect.
				default:
					break;
			}
		}
	}
}
