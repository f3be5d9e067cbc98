// Stand-in for appcompat's popup callback of an action menu item view.
package unnamed;

public abstract class ItemPopupCallback {
}
