/*
 * Contract for single-method factories whose create call returns a ViewFragment.
 */
package com.zj.zjyg.fragment.homePage;

public interface FragmentFactory {

    ViewFragment create();
}
