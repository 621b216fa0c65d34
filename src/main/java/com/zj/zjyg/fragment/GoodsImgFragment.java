/*
 * A product-detail page that shows the goods' images in a list. It follows the same lazy pattern
 * as the argument page: setImageUrls stores the URLs, onCreateView finds the list, and the first
 * setToLoad builds a GoodsImageAdapter from the URLs it has then. isAtTop reports whether the list
 * is scrolled to its very top.
 */
package com.zj.zjyg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zj.zjyg.R;
import com.zj.zjyg.adapter.GoodsImageAdapter;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.view.detail.DetailFooterPage;

import java.util.List;

public class GoodsImgFragment extends BaseFragment implements DetailFooterPage.LoadablePage {

    private ListView listView;

    private GoodsImageAdapter adapter;
    private List<String> imageUrls;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goods_img, container, false);
        listView = (ListView) view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    public void setToLoad() {
        // Built only once, so setImageUrls must be called before the first setToLoad for its URLs
        // to appear.
        if (adapter == null) {
            adapter = new GoodsImageAdapter(getActivity(), imageUrls);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public boolean isAtTop() {
        // True when position 0 is first and its top edge is at 0. A missing listView or an empty
        // list also gives true, because both values stay 0.
        int scrollY = 0;
        int firstVisibleItem = 0;
        View view = null;
        if (null != listView) {
            firstVisibleItem = listView.getFirstVisiblePosition();
            view = listView.getChildAt(0);
        }
        if (view != null) {
            scrollY = view.getTop();
        }
        if (firstVisibleItem == 0 && scrollY == 0) {
            return true;
        }
        return false;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

}
