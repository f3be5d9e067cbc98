/*
 * Forwards touch drags from an action-bar button to the popup it opens, for one of two kinds of
 * view. Kind 0 wraps an action menu item view and reaches its popup through the item's popup
 * callback and its controller. Kind 1 wraps an overflow button and uses the controller's overflow
 * popup. Each overridden hook switches on the kind that the constructor chose.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuItemHolder extends PopupForwardingListener {
    /**
     * Set by the constructor used: 0 for an item view, 1 for an overflow button. Every switch
     * below relies on it matching the runtime type of view.
     */
    public final int kind;
    public final View view;

    public ActionMenuItemHolder(ActionMenuItemView itemView) {
        super(itemView);
        this.kind = 0;
        this.view = itemView;
    }

    @Override
    public final ShowablePopup getPopup() {
        int kind = this.kind;
        ListMenuPopup popup = null;
        View target = this.view;
        switch (kind) {
            case 0:
                ItemPopupCallback callback = ((ActionMenuItemView) target).mPopupCallback;
                if (callback != null) {
                    // The controller may have no action button popup, and then getPopup returns
                    // null.
                    PopupMenuHelper helper = ((ActionPopupCallback) callback).controller.actionButtonPopup;
                    if (helper != null) {
                        popup = helper.getMenuPopup();
                        break;
                    }
                }
                break;
            default:
                PopupMenuHelper overflowHelper = ((OverflowButton) target).controller.overflowPopup;
                if (overflowHelper != null) {
                    popup = overflowHelper.getMenuPopup();
                }
                break;
        }
        return popup;
    }

    @Override
    public final boolean onForwardingStarted() {
        int kind = this.kind;
        View target = this.view;
        switch (kind) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) target;
                MenuItemInvoker invoker = actionMenuItemView.mItemInvoker;
                // Invokes the item, then reports whether its popup is showing.
                if (invoker != null && invoker.invoke(actionMenuItemView.mItemData)) {
                    ShowablePopup popup = getPopup();
                    if (popup != null && popup.isShowing()) {
                        return true;
                    }
                }
                return false;
            default:
                ((OverflowButton) target).controller.showOverflow();
                return true;
        }
    }

    @Override
    public boolean onForwardingStopped() {
        switch (this.kind) {
            case 1:
                ActionMenuController controller = ((OverflowButton) this.view).controller;
                boolean handled;
                // While an open is still pending, nothing is hidden and false is returned, so the
                // stop is not reported as handled.
                if (controller.pendingOpenRunnable != null) {
                    handled = false;
                } else {
                    controller.hideOverflow();
                    handled = true;
                }
                return handled;
            default:
                return super.onForwardingStopped();
        }
    }

    /**
     * Overflow form: the forwarding listener is attached to anchor, while button is the view that
     * the popup lookups cast to OverflowButton.
     */
    public ActionMenuItemHolder(OverflowButton button, OverflowButton anchor) {
        super(anchor);
        this.kind = 1;
        this.view = button;
    }
}
