/*
 * Factory whose create returns a new ShopFragment on every call.
 */
package com.zj.zjyg.fragment.homePage;

final class ShopFactory implements FragmentFactory {

    @Override
    public ViewFragment create() {
        return new ShopFragment();
    }
}
