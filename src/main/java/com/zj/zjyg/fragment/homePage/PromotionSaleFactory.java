/*
 * Factory whose create returns a new PromotionSaleFragment on every call.
 */
package com.zj.zjyg.fragment.homePage;

final class PromotionSaleFactory implements FragmentFactory {

    @Override
    public ViewFragment create() {
        return new PromotionSaleFragment();
    }
}
