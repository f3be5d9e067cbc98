// Stand-in for appcompat's forwarding listener, which opens a view's popup on a drag.
package unnamed;

import android.view.View;

public abstract class PopupForwardingListener {
    public final View source;

    public PopupForwardingListener(View source) {
        this.source = source;
    }

    public abstract ShowablePopup getPopup();

    public abstract boolean onForwardingStarted();

    /** Dismisses the popup when it shows. */
    public boolean onForwardingStopped() {
        ShowablePopup popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }
}
