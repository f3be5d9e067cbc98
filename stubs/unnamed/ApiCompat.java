// Stand-in for the platform-version helpers of CameraX and androidx.autofill.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Log;

public final class ApiCompat {
    public static CameraCharacteristics.Key zoomRatioRangeKey() {
        return CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE;
    }

    public static void signalError(String message) {
        Log.e("InlineSuggestionUi", message);
    }
}
