// Stand-in for appcompat's menu item invoker: true when the item was handled.
package unnamed;

import android.view.MenuItem;

public interface MenuItemInvoker {
    boolean invoke(MenuItem item);
}
