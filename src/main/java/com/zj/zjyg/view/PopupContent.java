package com.zj.zjyg.view;

/**
 * Content of an ExpandTabView popup that wants to hear when it shows and hides.
 */
public interface PopupContent {
    void onShow();

    void onHide();
}
