// Stand-in for appcompat's action menu popup callback: it knows the menu's controller.
package unnamed;

public final class ActionPopupCallback extends ItemPopupCallback {
    public final ActionMenuController controller;

    public ActionPopupCallback(ActionMenuController controller) {
        this.controller = controller;
    }
}
