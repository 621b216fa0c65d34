package com.zj.zjyg.adapter;

import android.view.View;

/**
 * listview item子控件点击接口回调
 */
public interface OnItemChildClickListener {

    /**
     * 点击listview item子控件
     */
    void onItemChildClick(View parent, View childView, int groupLayoutId,
            boolean isGroup, int childLayoutId);
}
