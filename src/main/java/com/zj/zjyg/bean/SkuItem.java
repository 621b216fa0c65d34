/*
 * A plain data holder for one SKU: its ids, specification, price and original price, inventory and
 * sales counters, like, collection and buy counts, promotion name and purchase-limit count, each
 * read and written through a getter and setter pair. No setter checks its input, so negative
 * counts or a null price are stored as given. toString prints only id, the specification and SKU
 * fields, price, defaultSeleted, the inventory and sales counters and buyNum.
 */
package com.zj.zjyg.bean;

import java.math.BigDecimal;

public class SkuItem {

    /**
     * Primitive fields start at 0 or false, while the String and BigDecimal fields start as null
     * until a setter runs.
     */
    private int id;

    private String specificationId;
    private String specificationName;
    private String skuCode;
    /**
     * Stored as a BigDecimal and null until setPrice is called, so callers doing arithmetic on it
     * must handle null first.
     */
    private BigDecimal price;
    private int allInventory;
    private int reInventory;
    private int allSaled;
    private int saledInMonth;
    private boolean fresh;
    private int collectionNum;
    private int praiseNum;// 点赞数量
    private int buyNum;// 购买数量

    private long panicEndTime; // 抢购结束时间
    /**
     * Like price, this is null unless set, and no code here relates it to price.
     */
    private BigDecimal oldPrice; // 原价

    /**
     * The explicit 0 equals the int default, and the setter accepts any int, not just 0 or 1.
     */
    private int defaultSeleted = 0;

    private String promotionName; // 促销名称

    // 限购数量
    private int urchaseQuantity;

    /**
     * The getter and setter keep the field's spelling, so any code that binds these accessors by
     * name must use that spelling.
     */
    public int getUrchaseQuantity() {
        return urchaseQuantity;
    }

    public void setUrchaseQuantity(int urchaseQuantity) {
        this.urchaseQuantity = urchaseQuantity;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getAllInventory() {
        return allInventory;
    }

    public void setAllInventory(int allInventory) {
        this.allInventory = allInventory;
    }

    public int getReInventory() {
        return reInventory;
    }

    public void setReInventory(int reInventory) {
        this.reInventory = reInventory;
    }

    public int getAllSaled() {
        return allSaled;
    }

    public void setAllSaled(int allSaled) {
        this.allSaled = allSaled;
    }

    public int getSaledInMonth() {
        return saledInMonth;
    }

    public void setSaledInMonth(int saledInMonth) {
        this.saledInMonth = saledInMonth;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public long getPanicEndTime() {
        return panicEndTime;
    }

    public void setPanicEndTime(long panicEndTime) {
        this.panicEndTime = panicEndTime;
    }

    public BigDecimal getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(BigDecimal oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getDefaultSeleted() {
        return defaultSeleted;
    }

    public void setDefaultSeleted(int defaultSeleted) {
        this.defaultSeleted = defaultSeleted;
    }

    /**
     * Fields left out here (fresh, collectionNum, praiseNum, panicEndTime, oldPrice,
     * promotionName, urchaseQuantity) do not show, so two items that differ only in them log
     * identically. String fields are wrapped in single quotes, and a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "SkuItem{" +
                "id=" + id +
                ", specificationId='" + specificationId + '\'' +
                ", specificationName='" + specificationName + '\'' +
                ", skuCode='" + skuCode + '\'' +
                ", price=" + price +
                ", defaultSeleted=" + defaultSeleted +
                ", allInventory=" + allInventory +
                ", reInventory=" + reInventory +
                ", allSaled=" + allSaled +
                ", saledInMonth=" + saledInMonth +
                ", buyNum=" + buyNum +
                '}';
    }
}
