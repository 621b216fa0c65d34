/*
 * Closes the hosting activity when clicked, reaching it through the fragment held by the given
 * FlashSaleCallback.
 */
package com.zj.zjyg.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FlashSaleCallback fragment;
    BackClickListener(FlashSaleCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fragment.getActivity().finish();
    }
}
