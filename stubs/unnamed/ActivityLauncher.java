// Stand-in for the activity-result launcher that the engine's activity base brings: launch(input)
// starts the intent built from the input for a result (see EngineActivity.registerForResult).
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.function.Function;

public final class ActivityLauncher {
    private final Activity activity;
    private final int requestCode;
    private final Function<Object, Intent> intentFor;

    public ActivityLauncher(Activity activity, int requestCode, Function<Object, Intent> intentFor) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.intentFor = intentFor;
    }

    public void launch(Object input) {
        activity.startActivityForResult(intentFor.apply(input), requestCode);
    }
}
