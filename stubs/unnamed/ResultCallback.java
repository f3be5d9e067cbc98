// Stand-in for the activity-result callback that the engine's activity base brings: it gets the
// picked Uri, or null when the picker was cancelled.
package unnamed;

public interface ResultCallback {
    void onResult(Object result);
}
