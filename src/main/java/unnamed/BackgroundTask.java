/*
 * Deletes every regular file whose name ends in ".apk" directly inside the activity's cache
 * folder; subfolders are not searched, and run does not read kind.
 */
package unnamed;

import java.io.File;

/**
 * Start-up clean-up: deletes the update packages (*.apk) left in the cache folder.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final FileBridge bridge;

    public BackgroundTask(int kind, FileBridge bridge) {
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override
    public void run() {
        File[] files = bridge.activity.getCacheDir().listFiles();
        // listFiles answers null when the folder can't be listed, and then there is nothing to
        // delete.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".apk")) {
                file.delete();
            }
        }
    }
}
