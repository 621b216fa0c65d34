/*
 * Read-only review entry: name, float rank, int devTime, long commentDate and three texts. Only
 * getters exist, so fields hold their defaults (0, null) unless filled by reflection.
 */
package com.zj.zjyg.bean;

public class CommentModel {
    private String name;
    private float rank;
    private int devTime;
    private long commentDate;
    private String comment;
    private String relate;
    private String replay;

    public String getName() {
        return name;
    }

    public float getRank() {
        return rank;
    }

    public int getDevTime() {
        return devTime;
    }

    public long getCommentDate() {
        return commentDate;
    }

    public String getComment() {
        return comment;
    }

    public String getRelate() {
        return relate;
    }

    public String getReplay() {
        return replay;
    }
}
