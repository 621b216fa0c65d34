/*
 * Holds one merchant record: login data, shop name and images, contact and map fields, delivery
 * terms, ratings, several int flags and an activity list. Each instance field has a getter and
 * setter that store and return values unchanged, with no validation. Three fields, isBusiness,
 * state and isPayOnface, start at 1 when an object is built with new, while the rest start at 0,
 * false or null. token is public, so it can also be read or written without its accessors.
 */
package com.zj.zjyg.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Seller implements Serializable {

    /**
     * Fixed at 1L so the stream version stays the same when members are added or removed; on
     * reading, fields missing from the stream are left at their Java default, and in-class
     * initializers are not run for them.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Public, so code can assign it directly or through setToken, and both paths reach the same
     * field.
     */
    public String token;
    private int msales;
    /**
     * Kept apart from avgSpeed; neither value is computed from the other here.
     */
    private int trueAvgSpeed;
    private String shopType;
    private String headImg;
    // 商铺背景图
    private String shopBg;
    /**
     * The is-prefixed fields are ints, not booleans, so their setters accept and their getters
     * return any int value.
     */
    private int isInsurance;
    private int isReceipt;
    /**
     * Set to 1 by construction, but when read back from a serialized stream that lacks this field
     * it becomes 0, because deserialization skips this initializer; state and isPayOnface behave
     * the same way.
     */
    private int isBusiness = 1;
    private int isBrand;
    private String mapCode;
    /**
     * Stored as given; nothing here computes it from address or mapCode.
     */
    private String geoHash;
    private String trueName;
    // 商铺电话
    private String tel;
    private String mail;
    /**
     * Both staff ids are plain ints and read 0 until set.
     */
    private int openStaffId;
    private int auditStaffId;
    private int isDeleted;
    private String actOrderMark;
    private String actFirstMark;
    private String actFulfilMark;
    private int state = 1;
    private String mark;
    /**
     * A long, unlike the String timestamps used by OrderDetail; no unit is fixed by this class.
     */
    private long addTime;
    // 商铺id
    private int id;
    // 登录账号
    private String userName;
    // 登录密码
    private String password;
    // 店铺名字
    private String businessName;
    private String deliveryTime;
    /**
     * A float here, while deliveryMinAmount and receiptMinAmount are BigDecimal; converting with
     * BigDecimal.valueOf widens to double first, so 0.1f becomes 0.10000000149011612.
     */
    private float deliveryFee;
    private BigDecimal deliveryMinAmount;
    private BigDecimal deliveryRadius;
    private String deliveryMark;
    // 平均速度
    private int avgSpeed;
    /**
     * Stored and returned as given; no rate arithmetic happens in this class.
     */
    private BigDecimal sendRate;
    private String address;
    // 商家等级
    private BigDecimal grade;
    private int isPayOnline;
    private int isPayOnface = 1;
    private int isAudit;
    private BigDecimal receiptMinAmount;
    /**
     * The list is shared by reference, so changes made through getInvsList show up in this Seller;
     * it is null until set.
     */
    private List<InvsModel> invsList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public float getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(float deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public BigDecimal getDeliveryMinAmount() {
        return deliveryMinAmount;
    }

    public void setDeliveryMinAmount(BigDecimal deliveryMinAmount) {
        this.deliveryMinAmount = deliveryMinAmount;
    }

    public BigDecimal getDeliveryRadius() {
        return deliveryRadius;
    }

    public void setDeliveryRadius(BigDecimal deliveryRadius) {
        this.deliveryRadius = deliveryRadius;
    }

    public String getDeliveryMark() {
        return deliveryMark;
    }

    public void setDeliveryMark(String deliveryMark) {
        this.deliveryMark = deliveryMark;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public BigDecimal getSendRate() {
        return sendRate;
    }

    public void setSendRate(BigDecimal sendRate) {
        this.sendRate = sendRate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns a BigDecimal, whereas SellerModel keeps grade as a float, so copying between them
     * needs a conversion such as floatValue(), which may round.
     */
    public BigDecimal getGrade() {
        return grade;
    }

    public void setGrade(BigDecimal grade) {
        this.grade = grade;
    }

    public int getMsales() {
        return msales;
    }

    public void setMsales(int msales) {
        this.msales = msales;
    }

    public int getIsPayOnline() {
        return isPayOnline;
    }

    public void setIsPayOnline(int isPayOnline) {
        this.isPayOnline = isPayOnline;
    }

    public int getIsPayOnface() {
        return isPayOnface;
    }

    public void setIsPayOnface(int isPayOnface) {
        this.isPayOnface = isPayOnface;
    }

    public int getIsInsurance() {
        return isInsurance;
    }

    public void setIsInsurance(int isInsurance) {
        this.isInsurance = isInsurance;
    }

    public int getIsReceipt() {
        return isReceipt;
    }

    public void setIsReceipt(int isReceipt) {
        this.isReceipt = isReceipt;
    }

    public int getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(int isBusiness) {
        this.isBusiness = isBusiness;
    }

    public int getIsBrand() {
        return isBrand;
    }

    public void setIsBrand(int isBrand) {
        this.isBrand = isBrand;
    }

    public BigDecimal getReceiptMinAmount() {
        return receiptMinAmount;
    }

    public void setReceiptMinAmount(BigDecimal receiptMinAmount) {
        this.receiptMinAmount = receiptMinAmount;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getShopBg() {
        return shopBg;
    }

    public void setShopBg(String shopBg) {
        this.shopBg = shopBg;
    }

    public String getMapCode() {
        return mapCode;
    }

    public void setMapCode(String mapCode) {
        this.mapCode = mapCode;
    }

    public String getGeoHash() {
        return geoHash;
    }

    public void setGeoHash(String geoHash) {
        this.geoHash = geoHash;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public int getOpenStaffId() {
        return openStaffId;
    }

    public void setOpenStaffId(int openStaffId) {
        this.openStaffId = openStaffId;
    }

    public int getAuditStaffId() {
        return auditStaffId;
    }

    public void setAuditStaffId(int auditStaffId) {
        this.auditStaffId = auditStaffId;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getActOrderMark() {
        return actOrderMark;
    }

    public void setActOrderMark(String actOrderMark) {
        this.actOrderMark = actOrderMark;
    }

    public String getActFirstMark() {
        return actFirstMark;
    }

    public void setActFirstMark(String actFirstMark) {
        this.actFirstMark = actFirstMark;
    }

    public String getActFulfilMark() {
        return actFulfilMark;
    }

    public void setActFulfilMark(String actFulfilMark) {
        this.actFulfilMark = actFulfilMark;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public int getTrueAvgSpeed() {
        return trueAvgSpeed;
    }

    public void setTrueAvgSpeed(int trueAvgSpeed) {
        this.trueAvgSpeed = trueAvgSpeed;
    }

    /**
     * Reads the same public field that other code may have assigned directly.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<InvsModel> getInvsList() {
        return invsList;
    }

    public void setInvsList(List<InvsModel> invsList) {
        this.invsList = invsList;
    }
}
