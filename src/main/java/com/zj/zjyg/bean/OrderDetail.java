/*
 * Carries the full view of one order: amounts as BigDecimal, payment and state codes as int, times
 * and contact data as Strings, the step list, ordered goods, activities and the shop as a nested
 * Seller. Each field is stored and returned by plain accessors with no checks and no derived
 * values, so related figures such as payMoney and disMoney agree only if whoever sets them makes
 * them agree. The class is Serializable, and its nested Seller is Serializable too.
 */
package com.zj.zjyg.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * With no declared serialVersionUID, Java derives one from the class shape, so adding, removing or
 * retyping members changes it and makes older serialized instances fail to read back with
 * InvalidClassException.
 */
public class OrderDetail implements Serializable {
    private int dayPromotion;
    /**
     * couponItemPrice and amount are null until set; compare BigDecimal values with compareTo,
     * because equals also checks scale, so 1.0 and 1.00 are unequal under equals.
     */
    private BigDecimal couponItemPrice;
    private BigDecimal amount;
    // 距离支付取消餐单的时间
    private long remainTime;
    // 订单进度List
    private List<OrderStep> orderStepList;
    // 平台的标志
    private String platformFirst;
    // 支付方式
    private int payChannel;
    // 订单标示
    private String orderId;
    // 商家名称
    private String sellerName;
    /**
     * orderStep is a single int kept apart from orderStepList; the two are set independently and
     * no code here ties one to the other.
     */
    private int orderStep;
    // 配送费
    private BigDecimal deliveryFee;
    // 最终实际支付金额
    private BigDecimal payMoney;
    // 优惠金额
    private BigDecimal disMoney;
    // 点餐时间
    private String createTime;
    // 支付方式
    private int payType;
    // 联系人电话
    private String tel;
    // 地址
    private String address;
    // 联系人
    private String contacter;
    // 是否已评价
    private int isPraise;
    // 评价内容
    private String comment;
    // 回复
    private String reply;
    // 等级
    private int rank;
    // 用时多久
    private int durat;
    // 送达时间
    private String signTime;
    // 是否开发票
    private int isReceipt;
    // 发票抬头
    private String receiptInfo;
    // 备注
    private String mark;
    // 订单状态
    private int orderState;
    // 发起时间
    private String startSendTime;
    // 店家电话
    private String sellerTel;
    // 到店时间
    private String showTime;
    // 菜单列表
    private List<CateModel> goodslist;
    // 活动列表
    private List<InvsModel> actlist;
    // 店
    private Seller sellerModel;

    public int getDayPromotion() {
        return dayPromotion;
    }

    public void setDayPromotion(int dayPromotion) {
        this.dayPromotion = dayPromotion;
    }

    public BigDecimal getCouponItemPrice() {
        return couponItemPrice;
    }

    public void setCouponItemPrice(BigDecimal couponItemPrice) {
        this.couponItemPrice = couponItemPrice;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * The value is a snapshot that does not shrink as time passes, since nothing here counts down;
     * it is 0 until set.
     */
    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public List<OrderStep> getOrderStepList() {
        return orderStepList;
    }

    public void setOrderStepList(List<OrderStep> orderStepList) {
        this.orderStepList = orderStepList;
    }

    public String getPlatformFirst() {
        return platformFirst;
    }

    public void setPlatformFirst(String platformFirst) {
        this.platformFirst = platformFirst;
    }

    /**
     * payChannel and payType are separate int fields with their own accessors, so setting one
     * leaves the other unchanged.
     */
    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public int getOrderStep() {
        return orderStep;
    }

    public void setOrderStep(int orderStep) {
        this.orderStep = orderStep;
    }

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(BigDecimal deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    /**
     * payMoney, disMoney, deliveryFee and amount are each stored on their own; the class never
     * computes one from the others, so any total has to be worked out by the caller.
     */
    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public BigDecimal getDisMoney() {
        return disMoney;
    }

    public void setDisMoney(BigDecimal disMoney) {
        this.disMoney = disMoney;
    }

    /**
     * createTime, signTime, startSendTime and showTime are plain Strings; no parsing or format
     * check happens here, so a malformed value only shows up where it is read.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    /**
     * Stored as int rather than boolean, so any int, not just 0 or 1, is accepted; the same holds
     * for isReceipt.
     */
    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getDurat() {
        return durat;
    }

    public void setDurat(int durat) {
        this.durat = durat;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public int getIsReceipt() {
        return isReceipt;
    }

    public void setIsReceipt(int isReceipt) {
        this.isReceipt = isReceipt;
    }

    public String getReceiptInfo() {
        return receiptInfo;
    }

    public void setReceiptInfo(String receiptInfo) {
        this.receiptInfo = receiptInfo;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getStartSendTime() {
        return startSendTime;
    }

    public void setStartSendTime(String startSendTime) {
        this.startSendTime = startSendTime;
    }

    public String getSellerTel() {
        return sellerTel;
    }

    public void setSellerTel(String sellerTel) {
        this.sellerTel = sellerTel;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    /**
     * The list is returned by reference, so adding to or removing from the returned list changes
     * this order's goods; it is null until set.
     */
    public List<CateModel> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<CateModel> goodslist) {
        this.goodslist = goodslist;
    }

    public List<InvsModel> getActlist() {
        return actlist;
    }

    public void setActlist(List<InvsModel> actlist) {
        this.actlist = actlist;
    }

    /**
     * The nested Seller has its own serialVersionUID, which is separate from this class's derived
     * one.
     */
    public Seller getSellerModel() {
        return sellerModel;
    }

    public void setSellerModel(Seller sellerModel) {
        this.sellerModel = sellerModel;
    }

}
