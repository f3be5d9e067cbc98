// Stand-in for CameraX's log gate, handed on to Log.isLoggable.
package unnamed;

import android.util.Log;

public final class LogGate {
    public static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }
}
