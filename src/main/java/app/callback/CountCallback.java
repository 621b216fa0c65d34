/*
 * Callback contract for a count display: shown, count changed, dismissed.
 */
package app.callback;

public interface CountCallback {

    void onShow();
    void onCountChanged(int count);
    void onDismiss();
}
