/*
 * Holds the two document-picker launchers and a single worker thread for file tasks, all tied to
 * one EngineActivity. Both launchers are registered in the constructor, and each is paired with a
 * FileChannelHandler given 0 for create or 1 for open. execute runs a task on the worker and sends
 * its outcome back on the main thread.
 */
package unnamed;

import android.content.Intent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Document picker and file work of the document channel. One picker request may wait at a time in
 * pendingResult; file work runs on the bridge's own thread and is answered on the main thread.
 */
public final class FileBridge {
    public final EngineActivity activity;
    public PendingResult pendingResult;
    public final ActivityLauncher createLauncher;
    public final ActivityLauncher openLauncher;
    /**
     * One thread runs tasks one at a time in the order they were queued, so a write finishes
     * before a later read starts. MainCallHandler's update install queues on this same thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public FileBridge(EngineActivity activity) {
        this.activity = activity;
        // The launch input is cast to the suggested file name for create and to a MIME-type array
        // for open; an input of the wrong type fails with ClassCastException when the intent is
        // built.
        this.createLauncher = activity.registerForResult(name -> new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType("application/octet-stream")
                .putExtra(Intent.EXTRA_TITLE, (String) name), new FileChannelHandler(this, 0));
        this.openLauncher = activity.registerForResult(mimeTypes -> new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, (String[]) mimeTypes), new FileChannelHandler(this, 1));
    }

    /** Runs the task off the main thread; its value, or error "dosya_hatasi", is answered on the main thread. */
    public void execute(PendingResult result, Callable<Object> task) {
        executor.execute(() -> {
            try {
                Object value = task.call();
                // Both outcomes go back through runOnUiThread, so the result is always answered on
                // the main thread. A null exception message is passed on as null.
                activity.runOnUiThread(() -> result.success(value));
            } catch (Exception e) {
                activity.runOnUiThread(() -> result.error("dosya_hatasi", e.getMessage(), null));
            }
        });
    }
}
