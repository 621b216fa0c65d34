/*
 * Declares one callback that fills an ad item view from position, purchase count, discount and
 * size array.
 */
package com.zj.zjyg.adapter;

import android.view.View;

public interface AdItemRenderer {
    public void renderItem(View convertView, View view, int index, int buyNum, float discount, int[] promoSizes);
}
