/*
 * Carries one home-page resource entry and, through its setters and the SkuItem constructor, one
 * goods line in a shop's selection; HomeAdType and SelectedGoodsBean both hold lists of it.
 * Delivery radius, seller location, distance, grade, work time, sales and the business flag have
 * getters only, while price, unit, buyNum, shop and goods fields can be rewritten. Prices are
 * Strings here, so BigDecimal values from SkuItem or other beans must go through toString before
 * storage.
 */
package com.zj.zjyg.bean;

public class HomeAdBean {
    private int resourceId;
    // ViewFragment.ClickTarget value
    private int resourceType;
    private String resourceUrl;
    private String title;
    private String imgUrl;
    private String shareContent;
    private int shopId;
    private String shopName;
    private String goodsName;
    /**
     * price is text, not a number: arithmetic needs a parse such as new BigDecimal(getPrice()),
     * which throws NumberFormatException on non-decimal text and NullPointerException when price
     * is null.
     */
    private String price;
    private String unit;
    private int buyNum;
    // 限购数量, -1 without a promotion
    private int urchaseQuantity;
    private String promotionName;
    /**
     * deliveryFee is a float while deliveryMinAmount is a String, the same types SellerGoodsDetail
     * uses, so those two values copy across without conversion.
     */
    private float deliveryFee;
    private String deliveryMinAmount;
    private int deliveryRadius;
    /**
     * sellerLat and sellerLag are doubles that default to 0.0 when unfilled, which cannot be told
     * apart from a real 0 coordinate.
     */
    private double sellerLat;
    private double sellerLag;
    private int distance;
    private float grade;
    private String workTime;
    private int mSales;
    private boolean isBusiness;
    // The fields below are kept by the app itself (cart rows, ad pager), not sent by the server.
    private String errorMsg;
    private long lastInsertTime;
    private boolean isAbleClick;

    /**
     * Leaves every field at its default (0, null, false); callers fill what they need through
     * setters.
     */
    public HomeAdBean() {
    }

    /**
     * The parameter order differs from the field order: imgUrl comes second and resourceUrl
     * fourth. Five arguments are Strings, so a call with two of them swapped still compiles and
     * fills the wrong fields. Shop id, price and cart fields stay at their defaults.
     */
    public HomeAdBean(int resourceId, String imgUrl, String title, String resourceUrl, int resourceType,
                      String shareContent, String shopName) {
        this.resourceId = resourceId;
        this.imgUrl = imgUrl;
        this.title = title;
        this.resourceUrl = resourceUrl;
        this.resourceType = resourceType;
        this.shareContent = shareContent;
        this.shopName = shopName;
    }

    /**
     * Takes what the cart keeps of one spec; the shop, goods name and image are set by the caller.
     */
    public HomeAdBean(SkuItem sku) {
        // resourceId takes the spec's id, so on a row built here getResourceId identifies the
        // SkuItem, not a home-page resource.
        this.resourceId = sku.getId();
        // A null price stays null instead of becoming the text "null"; otherwise
        // BigDecimal.toString keeps the scale, so 12.50 becomes "12.50", and a value with negative
        // scale such as 1E+3 becomes "1E+3", not "1000".
        this.price = sku.getPrice() == null ? null : sku.getPrice().toString();
        // unit holds the SkuItem's specificationName, not a unit taken from a goods record.
        this.unit = sku.getSpecificationName();
        this.buyNum = sku.getBuyNum();
        this.urchaseQuantity = sku.getUrchaseQuantity();
        this.promotionName = sku.getPromotionName();
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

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

    public float getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(float deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getDeliveryMinAmount() {
        return deliveryMinAmount;
    }

    public void setDeliveryMinAmount(String deliveryMinAmount) {
        this.deliveryMinAmount = deliveryMinAmount;
    }

    public int getDeliveryRadius() {
        return deliveryRadius;
    }

    public double getSellerLat() {
        return sellerLat;
    }

    public double getSellerLag() {
        return sellerLag;
    }

    public int getDistance() {
        return distance;
    }

    public float getGrade() {
        return grade;
    }

    public String getWorkTime() {
        return workTime;
    }

    public int getmSales() {
        return mSales;
    }

    public boolean isBusiness() {
        return isBusiness;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public long getLastInsertTime() {
        return lastInsertTime;
    }

    public void setLastInsertTime(long lastInsertTime) {
        this.lastInsertTime = lastInsertTime;
    }

    public boolean isAbleClick() {
        return isAbleClick;
    }

    public void setIsAbleClick(boolean isAbleClick) {
        this.isAbleClick = isAbleClick;
    }
}
