/*
 * Read-only launch image record: imgUrl, int targetId and a long version number.
 */
package com.zj.zjyg.bean;

public class LaunchImageBean {
    private String imgUrl;
    private int targetId;
    private long version;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getTargetId() {
        return targetId;
    }

    public long getVersion() {
        return version;
    }
}
