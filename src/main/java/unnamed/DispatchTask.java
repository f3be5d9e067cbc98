/*
 * Runs as a task for a picked document: it keeps read and write access to the Uri across restarts,
 * then answers the Uri as a string. The kind field is not read by call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.Callable;

/**
 * Takes the persistable read and write permission for a picked document and answers its Uri.
 */
public final class DispatchTask implements Callable<Object> {
    public final FileBridge bridge;
    public final int kind;
    public final Uri uri;

    public DispatchTask(FileBridge bridge, int kind, Uri uri) {
        this.bridge = bridge;
        this.kind = kind;
        this.uri = uri;
    }

    @Override
    public Object call() {
        bridge.activity.getContentResolver().takePersistableUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return uri.toString();
    }
}
