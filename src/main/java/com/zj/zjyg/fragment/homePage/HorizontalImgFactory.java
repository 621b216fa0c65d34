/*
 * Factory whose create returns a new HorizontalImgFragment on every call.
 */
package com.zj.zjyg.fragment.homePage;

final class HorizontalImgFactory implements FragmentFactory {

    @Override
    public ViewFragment create() {
        return new HorizontalImgFragment();
    }
}
