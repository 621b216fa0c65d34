/*
 * Shows a text label in levelText for the current rating whenever the rating bar changes: 1 or
 * less is 很差, (1,2] is 一般, (2,3] is 好, (3,4] is 很好 and above 4 is 非常好.
 */
package com.zj.zjyg.activity;

import android.widget.RatingBar;

class AppraiseRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
        final AppraiseOrderActivity act;
        AppraiseRatingChangeListener(AppraiseOrderActivity act) {
            this.act = act;
        }
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating,
                                    boolean fromUser) {
            // The ranges meet with no gaps, so every value gets exactly one label; for example 3.5
            // fails the first three tests and shows 很好. The value is read back from act.ratingBar
            // rather than from the rating argument.
            if (act.ratingBar.getRating() <= 1) {
                act.levelText.setText("很差");
            } else if (act.ratingBar.getRating() > 1
                    && act.ratingBar.getRating() <= 2) {
                act.levelText.setText("一般");
            } else if (act.ratingBar.getRating() > 2
                    && act.ratingBar.getRating() <= 3) {
                act.levelText.setText("好");
            } else if (act.ratingBar.getRating() > 3
                    && act.ratingBar.getRating() <= 4) {
                act.levelText.setText("很好");
            } else if (act.ratingBar.getRating() > 4) {
                act.levelText.setText("非常好");
            }
        }
}
