// Stand-in for appcompat's action menu presenter: the action button's and the overflow's popups,
// and the overflow open that may still be pending.
package unnamed;

public final class ActionMenuController {
    public PopupMenuHelper actionButtonPopup;
    public PopupMenuHelper overflowPopup;
    public Runnable pendingOpenRunnable;

    public void showOverflow() {
        if (overflowPopup != null) {
            overflowPopup.getMenuPopup().show();
        }
    }

    public void hideOverflow() {
        pendingOpenRunnable = null;
        if (overflowPopup != null) {
            overflowPopup.getMenuPopup().dismiss();
        }
    }
}
