/*
 * Holds one address entry: address texts, contact name, phone, coordinates and int flags. Only
 * getters exist apart from setIsDefault, so once filled, isDefault is the only field that can be
 * changed from outside.
 */
package com.zj.zjyg.bean;

public class AddressModel {
    private int id;
    private String address;
    private String mainAddress;
    private String contacter;
    private String tel;
    private int isCheck;
    private int isDefault;
    /**
     * Primitive doubles default to 0.0, so an entry whose coordinates were never filled reads as
     * lat 0, lng 0 rather than as missing.
     */
    private double lat;
    private double lng;
    private int sex;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getMainAddress() {
        return mainAddress;
    }

    public String getContacter() {
        return contacter;
    }

    public String getTel() {
        return tel;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getSex() {
        return sex;
    }
}
