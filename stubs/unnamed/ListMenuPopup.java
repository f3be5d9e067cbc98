// Stand-in for appcompat's menu popup: it only keeps whether it shows; nothing is drawn.
package unnamed;

public final class ListMenuPopup implements ShowablePopup {
    private boolean showing;

    @Override
    public void show() {
        showing = true;
    }

    @Override
    public void dismiss() {
        showing = false;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }
}
