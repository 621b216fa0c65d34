package com.zj.zjyg.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of the search box searches the typed text; an empty box searches nothing.
 */
class SearchTextWatcher implements TextWatcher {

    final SearchPlaceActivity activity;

    SearchTextWatcher(SearchPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String text = charSequence.toString().trim();
        if (text.length() > 0) {
            activity.searchPoi(text);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
