/*
 * Factory whose create returns a new TwoImgFragment on every call.
 */
package com.zj.zjyg.fragment.homePage;

final class TwoImgFactory implements FragmentFactory {

    @Override
    public ViewFragment create() {
        return new TwoImgFragment();
    }
}
