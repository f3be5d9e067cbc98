// Stand-in for appcompat's overflow menu button: it knows the menu's controller.
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public final class OverflowButton extends ImageView {
    public final ActionMenuController controller;

    public OverflowButton(Context context, ActionMenuController controller) {
        super(context);
        this.controller = controller;
    }
}
