/*
 * Factory whose create returns a new LimitBuyFragment on every call.
 */
package com.zj.zjyg.fragment.homePage;

final class LimitBuyFactory implements FragmentFactory {

    @Override
    public ViewFragment create() {
        return new LimitBuyFragment();
    }

}
