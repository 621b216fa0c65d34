/*
 * Mutable Serializable trio of title, content and contentUrl strings, each with a plain getter and
 * setter; since all fields are Strings, Java serialization writes it whole.
 */
package com.zj.zjyg.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private String title;
    private String content;
    private String contentUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
