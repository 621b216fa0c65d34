/*
 * Lists the member's VIP cards. onCreate sets up a title bar with a rights link and an adapter
 * with a VipPayCallback. It then either loads cards or, when the user is logged out, opens login
 * for a result. An OK login or purchase result reloads the list, and a purchase also saves a VIP
 * flag in shared preferences. showCards turns a card list reply into adapter rows, preferring
 * purchase records and falling back to the cards on offer.
 */
package com.zj.zjyg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zj.zjyg.R;
import com.zj.zjyg.adapter.VipCardAdapter;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.BuyCardRecordVO;
import com.zj.zjyg.bean.CardListVO;
import com.zj.zjyg.bean.VipCard;
import com.zj.zjyg.bean.VipCardBean;

import app.common.ApiConfig;
import app.common.ApiRequest;
import network.RequestManager;
import titlebar.TitleBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipCardActivity extends BaseActivity {

    /**
     * Request code for the login screen; an OK result with it triggers loadCards.
     */
    public static final int REQUEST_LOGIN = 2;
    /**
     * Request code for a purchase; an OK result with it shows a success toast, saves the VIP flag
     * and reloads.
     */
    private static final int REQUEST_BUY = 1;
    private TitleBarHelper titleBar;
    private ListView listView;
    private VipCardAdapter adapter;
    private List<VipCardBean> cards = new ArrayList<VipCardBean>();
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarHelper(this);
        titleBar.beforeSetContentView();
        setContentView(R.layout.layout_vip);
        titleBar.afterSetContentView();
        titleBar.setTitle("会员卡");
        titleBar.setRightText("会员权益");
        titleBar.setRightClickListener(new VipRightsClickListener(this));

        listView = (ListView) findViewById(R.id.list);
        emptyView = findViewById(R.id.empty_layout);
        // Starts hidden and is revealed only by showCards when both lists are null or empty;
        // nothing here hides it again.
        emptyView.setVisibility(View.INVISIBLE);
        adapter = new VipCardAdapter(this, new VipPayCallback(this));
        listView.setAdapter(adapter);
        if (!ZJApplication.getInstance().isLoggedIn()) {
            showToast("请先登录");
            // The list stays empty until login returns RESULT_OK; a cancelled login loads nothing.
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
        } else {
            loadCards();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored for every request code.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_LOGIN:
                    loadCards();
                    break;

                case REQUEST_BUY:
                    showToast("购买成功");
                    // commit writes synchronously, so the flag is stored before the reload starts.
                    getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE).edit().putBoolean("key_is_vip", true).commit();
                    loadCards();
                    break;

                default:
                    break;

            }
        }
    }

    private void loadCards() {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        // The token comes from the application's fourth stored value.
        params.put("token", ZJApplication.getInstance().getFourthValue());
        ApiRequest request = new ApiRequest(this, 1, ApiConfig.ApiUrls.VIP_CARD_LIST, params, new VipCardCallback(this));
        RequestManager.getInstance(this).add(request);
    }

    /**
     * Purchase records take priority: if there is at least one, each record is copied field by
     * field into a new bean. Offered cards are used only when there are no records; they are
     * flagged as new cards and their numeric id becomes a string. With neither list, the empty
     * view shows and the adapter keeps its earlier rows. A null listVO would throw on the first
     * line.
     */
    void showCards(CardListVO listVO) {
        List<BuyCardRecordVO> records = listVO.getBuyCardRecords();
        List<VipCard> vipCardList = listVO.getVipCards();
        if (records != null && records.size() > 0) {
            cards.clear();
            for (BuyCardRecordVO record : records) {
                VipCardBean card = new VipCardBean();
                card.setId(record.getId());
                card.setAccountTime(record.getAccountTime());
                card.setAmount(record.getAmount());
                card.setCardStep(record.getCardStep());
                card.setDiscount(record.getDiscount());
                card.setEffectiveDay(record.getEffectiveDay());
                card.setBeginTime(record.getBeginTime());
                card.setEndTime(record.getEndTime());
                card.setBuyTime(record.getBuyTime());
                card.setIsAccount(record.getIsAccount());
                card.setMark(record.getMark());
                card.setName(record.getName());
                card.setPayChannel(record.getPayChannel());
                card.setState(record.getState());
                card.setCardType(record.getCardType());
                card.setPrice(record.getPrice());
                card.setCanBuy(record.getCanBuy());
                cards.add(card);
            }
            adapter.setVipCards(cards);
        } else if (vipCardList != null && vipCardList.size() > 0) {
            cards.clear();
            for (VipCard vipCard : vipCardList) {
                VipCardBean cardBean = new VipCardBean();
                // Only beans built from offered cards get this flag set.
                cardBean.setIsNewCard(true);
                cardBean.setId(vipCard.getId() + "");
                cardBean.setPrice(vipCard.getPrice());
                cardBean.setCardType(vipCard.getCardType());
                cardBean.setName(vipCard.getName());
                cardBean.setMark(vipCard.getMark());
                cardBean.setDiscount(vipCard.getDiscount());
                cardBean.setEffectiveDay(vipCard.getEffectiveDay());
                cardBean.setCanBuy(vipCard.getCanBuy());
                cards.add(cardBean);
            }
            adapter.setVipCards(cards);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
