package com.zj.zjyg.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.zj.zjyg.loader.HotfixCursorLoader;
import com.zj.zjyg.provider.ZjContract;

import cart.GoodsQueryRequest;

/**
 * Watches the cart's goods table for the home page: each load asks the fragment's CartManager for
 * the cart's goods, whose counts HomeFragment.showCartBuyNums puts on the home rows.
 */
class HomeCartLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final HomeFragment fragment;
    HomeCartLoaderCallbacks(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new HotfixCursorLoader(fragment.getActivity(), ZjContract.GoodsContract.CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        fragment.requestManager.post(new GoodsQueryRequest(true));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
