/*
 * Read-only holder of one keyWord string, null until filled.
 */
package com.zj.zjyg.bean;

public class HotSearchBean {
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }
}
