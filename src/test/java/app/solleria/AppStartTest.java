/*
 * Robolectric start-up checks for the two activities: each must run its own engine entrypoint and
 * register its channel handlers, and the main activity must mark its window secure.
 */
package app.solleria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Copies the messenger's registered channel names so containsAll can check for a subset; other
     * channels may be registered as well.
     */
    static List<String> channels(unnamed.EngineActivity activity) {
        return List.copyOf(activity.engine.executor.messenger.handlers.keySet());
    }

    @Test
    public void mainActivityOpensFromLauncherWithItsChannels() {
        MainActivity activity = StartApp.launch();
        assertEquals("main", activity.engine.entrypoint);
        assertTrue(channels(activity).containsAll(List.of("solleria/dosya", "solleria/doldur_ayar",
                "solleria/guncelleme", "solleria/baglanti", "solleria/pano")));
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void fillActivityOpensWithItsEntrypointAndCancelledResult() {
        DoldurmaEtkinligi activity = Robolectric.buildActivity(DoldurmaEtkinligi.class).setup().get();
        assertEquals("doldurmaMain", activity.engine.entrypoint);
        assertTrue(channels(activity).containsAll(List.of("solleria/dosya", "solleria/doldur")));
        // When opened without a fill, the activity already holds RESULT_CANCELED, so leaving it
        // hands nothing back.
        assertEquals(Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }
}
