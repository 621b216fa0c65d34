package com.zj.zjyg.view;

import android.view.View;

class CategoryItemClickListener implements View.OnClickListener {
    final CategoryGridLayout layout;

    CategoryItemClickListener(CategoryGridLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The clicked view carries its HomeAdBean as the tag.
        if (layout.listener != null) {
            layout.listener.onItemClick(v);
        }
    }
}
