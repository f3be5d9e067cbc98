// Stand-in for androidx.autofill's error signal for a bad inline suggestion.
package unnamed;

import android.util.Log;

public final class ApiCompat {
    public static void signalError(String message) {
        Log.e("InlineSuggestionUi", message);
    }
}
