/*
 * Wraps a single int flag, isCheck, which stays 0 until it is set.
 */
package com.zj.zjyg.bean;

public class CheckBean {
    private int isCheck;

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
