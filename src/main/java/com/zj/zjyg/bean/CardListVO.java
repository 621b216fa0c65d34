/*
 * Holds two lists for one response, purchase records and cards; each getter returns the very list
 * its setter stored, and a list is null until it is set.
 */
package com.zj.zjyg.bean;

import java.util.List;

public class CardListVO {
    private List<BuyCardRecordVO> buyCardRecords;
    private List<VipCard> vipCards;

    public List<BuyCardRecordVO> getBuyCardRecords() {
        return buyCardRecords;
    }

    public void setBuyCardRecords(List<BuyCardRecordVO> buyCardRecords) {
        this.buyCardRecords = buyCardRecords;
    }

    public List<VipCard> getVipCards() {
        return vipCards;
    }

    public void setVipCards(List<VipCard> vipCards) {
        this.vipCards = vipCards;
    }
}
