/*
 * Factory whose create returns a new HybridImgFragment on every call.
 */
package com.zj.zjyg.fragment.homePage;

final class HybridImgFactory implements FragmentFactory {

    @Override
    public ViewFragment create() {
        return new HybridImgFragment();
    }
}
