/*
 * A horizontal row of ToggleButton tabs, each paired with a content view shown below the row in
 * one shared PopupWindow. setValue builds the tabs and wraps each content view in a
 * RelativeLayout. togglePopup opens, closes or switches the popup and reads the package-private
 * currentIndex and toggleButton, which must be set before it runs. A switch dismisses the popup
 * with this view as its dismiss listener, and onDismiss then reopens it on the new tab and removes
 * itself. Content implementing PopupContent gets onShow before display and onHide when hidden.
 */
package com.zj.zjyg.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zj.zjyg.R;

import java.util.ArrayList;

public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {
    private int screenWidth;
    private int screenHeight;
    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<RelativeLayout> contentLayouts = new ArrayList<RelativeLayout>();
    private ArrayList<ToggleButton> toggleButtons = new ArrayList<ToggleButton>();
    private Context context;
    private PopupWindow popupWindow;
    int currentIndex;
    ToggleButton toggleButton;
    OnButtonClickListener buttonClickListener;
    private final int defaultValue = 0;

    public ExpandTabView(Context context) {
        super(context);
        initDisplay(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDisplay(context);
    }

    public void setTitle(String title) {
    }

    public void setTitle(String title, int position) {
        // A position at or past the end is ignored.
        if (position < toggleButtons.size()) {
            toggleButtons.get(position).setText(title);
        }
    }

    public String getTitle(int position) {
        // Returns "" for a position at or past the end, or for a button whose text is null.
        if (position < toggleButtons.size() && toggleButtons.get(position).getText() != null) {
            return toggleButtons.get(position).getText().toString();
        }
        return "";
    }

    public void setValue(ArrayList<String> titles, ArrayList<View> popupViews) {
        // Every constructor sets context through initDisplay, so this returns only when a null
        // Context was passed.
        if (context == null) {
            return;
        }
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.titles = titles;
        // Each call appends layouts, buttons and views without removing earlier ones. titles must
        // have at least as many entries as popupViews.
        for (int i = 0; i < popupViews.size(); i++) {
            RelativeLayout r = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = null;

            // The content at index 1 gets a fixed height of 70% of the screen; the others wrap
            // their content.
            int height = (int) (screenHeight * 0.7);
            if (i == 1){
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,height);
            }
            else {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            params.leftMargin = 10;
            params.rightMargin = 10;
            r.addView(popupViews.get(i), params);
            contentLayouts.add(r);
            r.setTag(defaultValue);

            ToggleButton tButton = (ToggleButton) mInflater.inflate(R.layout.toggle_button, this, false);
            addView(tButton);
            TextView textView = new TextView(context);
            textView.setBackgroundResource(R.mipmap.choosebar_line);

            // A 2-pixel divider goes only between buttons, so n content views give n-1 dividers.
            if (i < popupViews.size() - 1) {
                LayoutParams linearLayoutParams = new LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
                addView(textView, linearLayoutParams);
            }
            toggleButtons.add(tButton);
            // The button's tag holds its tab index.
            tButton.setTag(i);
            tButton.setText(this.titles.get(i));
            r.setOnClickListener(new TabLayoutClickListener(this));
            r.setBackgroundColor(context.getResources().getColor(R.color.popup_main_background));
            tButton.setOnClickListener(new TabToggleClickListener(this));
        }
    }

    final void togglePopup() {
        if (popupWindow == null){
            // Created once at full-screen size, using the content of whichever tab is current at
            // that moment; other tabs are swapped in later by showPopup.
            popupWindow = new PopupWindow(contentLayouts.get(currentIndex), screenWidth, screenHeight);
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
        }
        // Checked and hidden: open. Checked and already showing: a different tab was picked, so
        // the old content gets onHide and onDismiss reopens the popup with the new one. Unchecked
        // and showing: close.
        if (toggleButton.isChecked()){
            if (!popupWindow.isShowing()){
                showPopup(currentIndex);
            }
            else {
                notifyPopupHidden();
                popupWindow.setOnDismissListener(this);
                popupWindow.dismiss();
            }
        }
        else if (!toggleButton.isChecked()){
            if (popupWindow.isShowing()){
                popupWindow.dismiss();
                notifyPopupHidden();
            }
        }
    }

    private void showPopup(int index){
        // Notifies the content at currentIndex, while the index argument picks the layout to show;
        // both callers pass currentIndex.
        View view = contentLayouts.get(currentIndex).getChildAt(0);
        if (view instanceof PopupContent){
            ((PopupContent) view).onShow();
        }
        if (popupWindow.getContentView() != contentLayouts.get(index)){
            popupWindow.setContentView(contentLayouts.get(index));
        }
        // Anchored directly below this tab row, with no offset.
        popupWindow.showAsDropDown(this, 0, 0);
    }

    /**
     * Returns true only if an open popup was closed here; it also unchecks the current tab button.
     */
    public boolean dismissPopup(){
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            notifyPopupHidden();
            if (toggleButton != null){
                toggleButton.setChecked(false);
            }
            return true;
        }
        return false;
    }

    /**
     * popupWindow must already exist. The cast holds while its content is one of the
     * RelativeLayouts built in setValue.
     */
    private void notifyPopupHidden(){
        // The shown content, which is the old tab's while switching.
        View view = ((RelativeLayout) popupWindow.getContentView()).getChildAt(0);
        if (view instanceof PopupContent){
            ((PopupContent) view).onHide();
        }
    }

    private void initDisplay(Context context) {
        this.context = context;
        // Casting to Activity throws ClassCastException for any other Context.
        screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight =((Activity) this.context).getWindowManager().getDefaultDisplay().getHeight();
        this.setOrientation(HORIZONTAL);
    }

    @Override
    public void onDismiss() {
        showPopup(currentIndex);
        popupWindow.setOnDismissListener(null);
    }

    public interface OnButtonClickListener {
        public void onTabSelected(int index);
    }

    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
