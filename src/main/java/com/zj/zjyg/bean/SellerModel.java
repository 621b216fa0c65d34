/*
 * Holds a shorter merchant entry: id, name, logo, grade, minimum order, average speed, sales, fee,
 * three boolean flags, activities, an expand flag, distance and work time. Accessors store and
 * return values unchanged, and toString builds a one-line summary of most fields.
 */
package com.zj.zjyg.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SellerModel implements Serializable {
    /**
     * Integer rather than int, so it can be null; unboxing a null id into an int throws
     * NullPointerException.
     */
    private Integer id;
    private String name;
    private String logo;
    private float grade;
    private BigDecimal deliveryMinAmount;
    private int avgSpeed;// 平均配送时间
    private int msales;// 月售单量
    private float deliveryFee;// 配送费
    private boolean isBusiness;
    private boolean isNew;
    private boolean isBrand;
    private List<InvsModel> invsList;
    private boolean isExpand;
    /**
     * A plain int that reads 0 until set; it is not part of the toString output.
     */
    private int distance;
    private String workTime;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    /**
     * Under JavaBeans naming, isBrand() defines a property called brand while setIsBrand defines
     * one called isBrand, so tools that pair getters and setters by name do not see them as one
     * property; isNew, isBusiness and isExpand follow the same pattern.
     */
    public boolean isBrand() {
        return isBrand;
    }

    public void setIsBrand(boolean isBrand) {
        this.isBrand = isBrand;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(boolean isBusiness) {
        this.isBusiness = isBusiness;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Accepts null, which toString then prints as id=null.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public BigDecimal getDeliveryMinAmount() {
        return deliveryMinAmount;
    }

    public void setDeliveryMinAmount(BigDecimal deliveryMinAmount) {
        this.deliveryMinAmount = deliveryMinAmount;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getMsales() {
        return msales;
    }

    public void setMsales(int msales) {
        this.msales = msales;
    }

    public float getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(float deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public List<InvsModel> getInvsList() {
        return invsList;
    }

    public void setInvsList(List<InvsModel> invsList) {
        this.invsList = invsList;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null prints as null, so for id 7 and name
        // A the result begins SellerModel{id=7, name='A', logo='null'; invsList appears through
        // the list's own toString, and distance and workTime are not included.
        return "SellerModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", grade=" + grade +
                ", deliveryMinAmount=" + deliveryMinAmount +
                ", avgSpeed=" + avgSpeed +
                ", msales=" + msales +
                ", deliveryFee=" + deliveryFee +
                ", isBusiness=" + isBusiness +
                ", isNew=" + isNew +
                ", isBrand=" + isBrand +
                ", invsList=" + invsList +
                ", isExpand=" + isExpand +
                '}';
    }
}
