// Stand-in for appcompat's menu popup helper: it holds the popup it shows.
package unnamed;

public final class PopupMenuHelper {
    private final ListMenuPopup popup;

    public PopupMenuHelper(ListMenuPopup popup) {
        this.popup = popup;
    }

    public ListMenuPopup getMenuPopup() {
        return popup;
    }
}
