/*
 * Runs after a screenshot of the activity is taken and shows a short toast with a fixed message;
 * the capture itself still happens.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user, when the screen is captured, that screenshots are not allowed.
 */
public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {
    public final Activity activity;

    public ScreenCaptureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenCaptured() {
        Toast.makeText(activity, "G\u00fcvenlik nedeniyle ekran g\u00f6r\u00fcnt\u00fcs\u00fc al\u0131namaz", Toast.LENGTH_SHORT).show();
    }
}
