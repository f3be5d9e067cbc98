/*
 * Starts the app under Robolectric the way a launcher would, then prints what the engine reports.
 * launch resolves the manifest's launcher intent to an activity and builds MainActivity with that
 * intent. start prints the engine's entrypoint and the channels that AppStartTest.channels reads
 * from the activity.
 */
package app.solleria;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start under Robolectric: mvn -B -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** Launches the activity that the manifest's launcher intent resolves to. */
    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // resolveActivity gives null when this package declares no launcher activity, and this
        // line then throws a NullPointerException.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void start() {
        MainActivity activity = launch();
        System.out.println("entrypoint: " + activity.engine.entrypoint);
        System.out.println("channels: " + AppStartTest.channels(activity));
    }
}
