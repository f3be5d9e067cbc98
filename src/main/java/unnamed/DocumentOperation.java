/*
 * Performs one content-resolver action on the document named by the call's "uri" string, picked by
 * op. It returns the value for the channel reply: a name-and-size map, the document's bytes, null
 * after a write, a boolean, or null after releasing access. Exceptions are not caught here, so the
 * caller decides how to report them.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * One document operation on the call's "uri": 0 bilgi, 1 oku, 2 yaz, 3 izinVarMi, 4 birak.
 */
public final class DocumentOperation implements Callable<Object> {
    public final FileBridge bridge;
    public final ChannelCall call;
    public final int op;

    public DocumentOperation(FileBridge bridge, ChannelCall call, int op) {
        this.bridge = bridge;
        this.call = call;
        this.op = op;
    }

    @Override
    public Object call() throws Exception {
        Uri uri = Uri.parse((String) call.argument("uri"));
        ContentResolver resolver = bridge.activity.getContentResolver();
        switch (op) {
            case 0:
                // Display name and size; a size the provider doesn't know is null.
                Map<String, Object> info = new HashMap<>();
                try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE},
                        null, null, null)) {
                    // A null cursor or an empty result gives both "ad" and "boyut" as null instead
                    // of failing.
                    boolean found = cursor != null && cursor.moveToFirst();
                    info.put("ad", found ? cursor.getString(0) : null);
                    info.put("boyut", found && !cursor.isNull(1) ? cursor.getLong(1) : null);
                }
                return info;
            case 1:
                try (InputStream in = resolver.openInputStream(uri)) {
                    // The whole document is loaded into one array.
                    return in.readAllBytes();
                }
            case 2:
                // Mode "wt" truncates the document before writing, so a shorter write leaves none
                // of the old bytes behind.
                try (OutputStream out = resolver.openOutputStream(uri, "wt")) {
                    out.write((byte[]) call.argument("veri"));
                }
                return null;
            case 3:
                for (UriPermission permission : resolver.getPersistedUriPermissions()) {
                    // Only a persisted grant for exactly this Uri that holds both read and write
                    // counts; a read-only grant answers false.
                    if (permission.getUri().equals(uri) && permission.isReadPermission()
                            && permission.isWritePermission()) {
                        return true;
                    }
                }
                return false;
            // Every op other than 0 to 3 releases both persisted permissions on the Uri.
            default:
                resolver.releasePersistableUriPermission(uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                return null;
        }
    }
}
