/*
 * Comparator for sorting HomeAdBean cart entries by last insert time.
 */
package com.zj.zjyg.fragment;

import com.zj.zjyg.bean.HomeAdBean;

import java.util.Comparator;

/**
 * Raw Comparator: both arguments are cast, so the sorted collection must hold only HomeAdBean
 * objects.
 */
class HomeAdTimeComparator implements Comparator {
    final ShopCartFragment fragment;
    HomeAdTimeComparator(ShopCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByTime((HomeAdBean)lhs, (HomeAdBean)rhs);
    }

    /**
     * 按照时间由大至小排序
     *
     */
    public int compareByTime(HomeAdBean lhs, HomeAdBean rhs) {
        // Arguments are swapped, so times 100 and 200 give a positive result and 200 sorts first;
        // Long.compare avoids overflow from subtraction.
        return Long.compare(rhs.getLastInsertTime(), lhs.getLastInsertTime());
    }
}
