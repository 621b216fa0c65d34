/*
 * Keeps a shared, ordered list of seven fragment factories, filled once by the static initializer
 * when the class loads. It also keeps a map from type codes to positions in that list.
 * getTypeIndex reads the map and returns 0, the position of OneImgFactory, for any type that has
 * no entry.
 */
package com.zj.zjyg.fragment.homePage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentRegistry {
    public final static List<FragmentFactory> factories = new ArrayList<>();

    public final static Map<Integer, Integer> typeIndexes = new HashMap<>();

    static {
        // This add order sets each factory's list position, so moving a line changes which factory
        // every index stored in typeIndexes selects.
        factories.add(new OneImgFactory());
        factories.add(new TwoImgFactory());
        factories.add(new HybridImgFactory());
        factories.add(new HorizontalImgFactory());
        factories.add(new LimitBuyFactory());
        factories.add(new PromotionSaleFactory());
        factories.add(new ShopFactory());
    }

    /**
     * For example, a type with no entry yields 0, while a type mapped to 3 yields 3, the position
     * of HorizontalImgFactory.
     */
    public static int getTypeIndex(int type) {
        if(typeIndexes.containsKey(type)) {
            return typeIndexes.get(type);
        } else {
            return 0;
        }
    }
}
