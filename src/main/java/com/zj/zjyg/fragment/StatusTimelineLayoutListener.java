/*
 * Adds one timeline marker for an order step once its row container has been laid out.
 */
package com.zj.zjyg.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.OrderStep;

import java.util.List;

import app.common.DensityUtil;

/**
 * Built per step: index and steps decide whether the connecting lines above and below the icon are
 * shown.
 */
class StatusTimelineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RelativeLayout container;
    final OrderStep step;
    final int index;
    final List steps;
    final OrderStatusFragment fragment;

    StatusTimelineLayoutListener(OrderStatusFragment fragment, RelativeLayout container, OrderStep step, int index, List steps) {
        this.fragment = fragment;
        this.container = container;
        this.step = step;
        this.index = index;
        this.steps = steps;
    }
    @Override
    public void onGlobalLayout() {
        // The listener removes itself at once, so each step's marker is added only once; waiting
        // for layout gives a real container height instead of 0.
        container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int ch = container.getHeight();
        // The marker column takes the container's full measured height, so the lines can stretch
        // from the row's top to its bottom.
        RelativeLayout itemContainer = new RelativeLayout(fragment.getActivity());
        RelativeLayout.LayoutParams containerParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ch);
        ImageView statusIcon = new ImageView(fragment.getActivity());
        // The icon needs a fixed id because the line rules below position them relative to it;
        // each marker has its own container, so the id resolves within that marker.
        statusIcon.setId(R.id.status_img);
        RelativeLayout.LayoutParams statusIconParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusIcon.setBackgroundResource(fragment.getStatusIcon(step.getType()));
        statusIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        itemContainer.addView(statusIcon, statusIconParams);

        View v1 = new View(fragment.getActivity());
        View v2 = new View(fragment.getActivity());
        v1.setBackgroundResource(R.color.takeout_divider_gray);
        v2.setBackgroundResource(R.color.takeout_divider_gray);
        // The upper line is 2dp wide and fills the space above the icon, ending 5dp short of it.
        RelativeLayout.LayoutParams v1Params =
                new RelativeLayout.LayoutParams(DensityUtil.dip2px(fragment.getActivity(), 2),
                        ViewGroup.LayoutParams.MATCH_PARENT);
        v1Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        v1Params.addRule(RelativeLayout.ABOVE, R.id.status_img);
        v1Params.setMargins(0, 0, 0, DensityUtil.dip2px(fragment.getActivity(), 5));

        // The first step hides its upper line and the last step hides its lower one; a single-step
        // list hides both. INVISIBLE keeps the space, so icons stay aligned.
        if (index == 0) {
            v1.setVisibility(View.INVISIBLE);
        }
        if (index == steps.size() - 1) {
            v2.setVisibility(View.INVISIBLE);
        }

        // The lower line mirrors the upper one: 2dp wide, below the icon, starting 5dp after it.
        RelativeLayout.LayoutParams v2Params =
                new RelativeLayout.LayoutParams(DensityUtil.dip2px(fragment.getActivity(), 2),
                        ViewGroup.LayoutParams.MATCH_PARENT);
        v2Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        v2Params.addRule(RelativeLayout.BELOW, R.id.status_img);
        v2Params.setMargins(0, DensityUtil.dip2px(fragment.getActivity(), 5), 0, 0);
        itemContainer.addView(v1, v1Params);
        itemContainer.addView(v2, v2Params);
        // The marker is appended to the container passed in, after any views already in it.
        container.addView(itemContainer, containerParams);
    }
}
