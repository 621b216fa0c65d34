/*
 * Switches the shop comment list between four filter tabs. Each click resets the page number and
 * the styling of all tabs, then highlights the clicked tab, stores its filter value and reloads
 * the first page.
 */
package com.zj.zjyg.fragment;

import android.graphics.Color;
import android.view.View;

import com.zj.zjyg.R;

class CommentTabClickListener implements View.OnClickListener{
    final ShopCommentFragment fragment;
    CommentTabClickListener(ShopCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Paging restarts at 1 on every tab click, so a filter change never continues from the
        // previous filter's page.
        fragment.pageNo=1;
        // All four tabs are reset to gray with black text first, so only the tab highlighted below
        // stays white on the pressed background.
        fragment.tabButton1.setBackgroundResource(R.drawable.gray_btn_bg);
        fragment.tabButton2.setBackgroundResource(R.drawable.gray_btn_bg);
        fragment.tabButton3.setBackgroundResource(R.drawable.gray_btn_bg);
        fragment.tabButton4.setBackgroundResource(R.drawable.gray_btn_bg);
        fragment.tabButton1.setTextColor(Color.BLACK);
        fragment.tabButton2.setTextColor(Color.BLACK);
        fragment.tabButton3.setTextColor(Color.BLACK);
        fragment.tabButton4.setTextColor(Color.BLACK);
        // An id other than the four buttons leaves every tab unhighlighted and loads nothing.
        switch(v.getId()){
            case R.id.button1:
                // The first tab sets an empty filter; the other tabs set "0", "1" and "2". In each
                // case commentType and pageNo are written before loadFirstPage is called.
                fragment.commentType="";
                fragment.tabButton1.setBackgroundResource(R.drawable.login_btn_press);
                fragment.tabButton1.setTextColor(Color.WHITE);
                fragment.loadFirstPage();
                break;
            case R.id.button2:
                fragment.commentType="0";
                fragment.tabButton2.setTextColor(Color.WHITE);
                fragment.tabButton2.setBackgroundResource(R.drawable.login_btn_press);
                fragment.loadFirstPage();
                break;
            case R.id.button3:
                fragment.commentType="1";
                fragment.tabButton3.setTextColor(Color.WHITE);
                fragment.tabButton3.setBackgroundResource(R.drawable.login_btn_press);
                fragment.loadFirstPage();
                break;
            case R.id.button4:
                fragment.commentType="2";
                fragment.tabButton4.setTextColor(Color.WHITE);
                fragment.tabButton4.setBackgroundResource(R.drawable.login_btn_press);
                fragment.loadFirstPage();
                break;
        }
    }
}
