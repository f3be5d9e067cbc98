/*
 * Checks how ActionMenuItemHolder answers the start and stop of a forwarded touch, first for an
 * action item view and then for the overflow button. It also checks how
 * CompatHelper.setLayoutStable toggles one system UI flag. The first two tests share one
 * ListMenuPopup, wrapped in a PopupMenuHelper that each test hangs on the controller. Whether the
 * holder's calls showed or dismissed it is read straight from popup.isShowing().
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.ActionMenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionMenuItemHolderTest {
    final Context context = RuntimeEnvironment.getApplication();
    final ActionMenuController controller = new ActionMenuController();
    final ListMenuPopup popup = new ListMenuPopup();

    @Test
    public void itemReportsWhetherItsInvokerOpenedThePopup() {
        controller.actionButtonPopup = new PopupMenuHelper(popup);
        ActionMenuItemView view = new ActionMenuItemView(context);
        view.mPopupCallback = new ActionPopupCallback(controller);
        ActionMenuItemHolder holder = new ActionMenuItemHolder(view);

        // With an invoker that opens the popup and returns true, start reports true, and stop also
        // returns true and leaves the popup closed.
        view.mItemInvoker = item -> {
            popup.show();
            return true;
        };
        assertTrue(holder.onForwardingStarted());
        assertTrue(holder.onForwardingStopped());
        assertFalse(popup.isShowing());

        // An invoker that returns false makes start report false.
        view.mItemInvoker = item -> false;
        assertFalse(holder.onForwardingStarted());
        view.mItemInvoker = item -> {
            popup.show();
            return true;
        };
        // Without a popup callback, start reports false even though the invoker opens the popup
        // and returns true.
        view.mPopupCallback = null;
        assertFalse(holder.onForwardingStarted());
    }

    @Test
    public void overflowButtonShowsAndHidesTheOverflowUnlessAnOpenIsPending() {
        controller.overflowPopup = new PopupMenuHelper(popup);
        OverflowButton button = new OverflowButton(context, controller);
        ActionMenuItemHolder holder = new ActionMenuItemHolder(button, button);

        assertTrue(holder.onForwardingStarted());
        assertTrue(popup.isShowing());
        // Any non-null pendingOpenRunnable marks an overflow open as pending, so stop returns
        // false and the popup stays shown.
        controller.pendingOpenRunnable = () -> { };
        assertFalse(holder.onForwardingStopped());
        assertTrue(popup.isShowing());
        // Once nothing is pending, stop returns true and closes the popup.
        controller.pendingOpenRunnable = null;
        assertTrue(holder.onForwardingStopped());
        assertFalse(popup.isShowing());
    }

    @Test
    public void layoutStableClearsOrSetsOnlyItsBit() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        View decor = window.getDecorView();
        // Both bits are set so the checks below can show that only LAYOUT_STABLE changes while
        // LOW_PROFILE survives.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        // Passing true clears LAYOUT_STABLE and leaves the window fitting system windows. Passing
        // false sets the bit back and turns that fitting off.
        CompatHelper.setLayoutStable(window, true);
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
        assertTrue(window.decorFitsSystemWindows());
        CompatHelper.setLayoutStable(window, false);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
        assertFalse(window.decorFitsSystemWindows());
    }
}
