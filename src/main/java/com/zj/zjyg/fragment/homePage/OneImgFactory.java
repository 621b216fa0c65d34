/*
 * Factory whose create returns a new OneImeFragment on every call.
 */
package com.zj.zjyg.fragment.homePage;

final class OneImgFactory implements FragmentFactory {

    @Override
    public ViewFragment create() {
        return new OneImeFragment();
    }
}
