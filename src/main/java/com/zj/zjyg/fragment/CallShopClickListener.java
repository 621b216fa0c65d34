/*
 * Dials the shop: the click builds a tel: URI from the shop detail fragment's phone text, falling
 * back to a fixed number when that text is empty, and starts a view intent for it from the
 * fragment.
 */
package com.zj.zjyg.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.View;

class CallShopClickListener implements View.OnClickListener {
    final ShopDetailFragment fragment;
    CallShopClickListener(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("tel:" + (TextUtils.isEmpty(fragment.phoneText.getText()) ?
                "4000000000" : fragment.phoneText.getText().toString()));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Tags the intent with this app's package name through the Browser application-id extra.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, fragment.getActivity().getApplication().getPackageName());
        fragment.startActivity(intent);
    }
}
