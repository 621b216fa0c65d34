/*
 * Mutable card record with the same fields as BuyCardRecordVO plus isNewCard, filled through
 * setters. accountTime, amount, discount, buyTime, isAccount, payChannel, state and cardType have
 * a setter but no getter, so values written to them cannot be read back through this class. Fields
 * that have both, such as id, cardStep, the times, price and canBuy, come back unchanged, since
 * every setter only stores.
 */
package com.zj.zjyg.bean;

import java.math.BigDecimal;

public class VipCardBean {
    private String id;
    private long accountTime;
    private BigDecimal amount;
    private int cardStep;
    private BigDecimal discount;
    private int effectiveDay;
    private long beginTime;
    private long endTime;
    private long buyTime;
    private int isAccount;
    private String mark;
    private String name;
    private int payChannel;
    private int state;
    private int cardType;
    private BigDecimal price;
    private int canBuy;
    /**
     * isNewCard exists only here, not in BuyCardRecordVO or VipCard; it stays false until
     * setIsNewCard is called.
     */
    private boolean isNewCard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAccountTime(long accountTime) {
        this.accountTime = accountTime;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public int getCardStep() {
        return cardStep;
    }

    public void setCardStep(int cardStep) {
        this.cardStep = cardStep;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public int getEffectiveDay() {
        return effectiveDay;
    }

    public void setEffectiveDay(int effectiveDay) {
        this.effectiveDay = effectiveDay;
    }

    public long getBeginTime() {
        return beginTime;
    }

    /**
     * beginTime and endTime are stored as given; no setter checks that begin comes before end or
     * derives either one from effectiveDay.
     */
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public void setIsAccount(int isAccount) {
        this.isAccount = isAccount;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * Keeps the BigDecimal reference the caller passes; BigDecimal is immutable, so later
     * arithmetic on the caller's side yields new objects and leaves this value as set.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    public boolean isNewCard() {
        return isNewCard;
    }

    public void setIsNewCard(boolean isNewCard) {
        this.isNewCard = isNewCard;
    }
}
