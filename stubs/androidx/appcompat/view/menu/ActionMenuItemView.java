// Stand-in for appcompat's action menu item view, with the fields that this code reads made public.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.MenuItem;
import android.widget.TextView;

import unnamed.ItemPopupCallback;
import unnamed.MenuItemInvoker;

public class ActionMenuItemView extends TextView {
    public MenuItem mItemData;
    public MenuItemInvoker mItemInvoker;
    public ItemPopupCallback mPopupCallback;

    /**
     * Unlike appcompat's view, this constructor reads no styled attributes.
     */
    public ActionMenuItemView(Context context) {
        super(context);
    }
}
