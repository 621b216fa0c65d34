/*
 * Shared click handler for SearchActivity's toolbar and history controls, dispatching on view id:
 * back finishes the activity, the right-hand text runs a search, and the clear control wipes the
 * history.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zj.zjyg.R;

import cart.ClearSearchHistoryRequest;

class SearchToolbarClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchToolbarClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.right_text:
                // Only a non-empty field searches; the text is not trimmed first, so a lone space
                // still counts as input.
                if (activity.searchInput.getText().length() > 0) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before searching, using the window token of the
                    // currently focused view, so it is gone when results appear.
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.startSearch(activity.searchInput.getText().toString());
                } else {
                    activity.showToast("请输入搜索内容");
                }
                break;
            case R.id.clear_search_history:
                // The clear request is posted to requestManager, and the history list is hidden at
                // once without waiting for it.
                activity.requestManager.post(new ClearSearchHistoryRequest());
                activity.searchListLayout.setVisibility(View.GONE);
                break;
        }
    }
}
