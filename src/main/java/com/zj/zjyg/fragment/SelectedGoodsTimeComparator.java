/*
 * Comparator for sorting SelectedGoodsBean entries by last insert time.
 */
package com.zj.zjyg.fragment;

import com.zj.zjyg.bean.SelectedGoodsBean;

import java.util.Comparator;

/**
 * Raw Comparator: both arguments are cast, so the sorted collection must hold only
 * SelectedGoodsBean objects.
 */
class SelectedGoodsTimeComparator implements Comparator {
    final ShopCartFragment fragment;
    SelectedGoodsTimeComparator(ShopCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByTime((SelectedGoodsBean)lhs, (SelectedGoodsBean)rhs);
    }

    /**
     * 按照时间由大至小排序
     *
     */
    public int compareByTime(SelectedGoodsBean lhs, SelectedGoodsBean rhs) {
        // Arguments are swapped, so insert times 5 and 9 give a positive result and 9 sorts first;
        // Long.compare avoids overflow from subtracting longs.
        return Long.compare(rhs.getLastInsertTime(), lhs.getLastInsertTime());
    }
}
