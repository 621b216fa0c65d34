/*
 * Read-only account record of id, userName, password, token and tel; the getters return the stored
 * strings as they are, with no masking.
 */
package com.zj.zjyg.bean;

public class Member {
    private int id;
    private String userName;
    private String password;
    private String token;
    private String tel;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getTel() {
        return tel;
    }
}
