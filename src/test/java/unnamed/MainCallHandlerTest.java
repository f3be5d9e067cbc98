/*
 * Tests the smaller channels of MainActivity (pano, guncelleme, baglanti and doldur_ayar), the
 * install status receiver GuncellemeAlici and the screen capture callback, each through a real
 * activity under Robolectric. call sends a method on solleria/ plus the channel name through the
 * engine's messenger. It then waits for the file executor, idles the main looper and returns the
 * answer as text: ok: plus the value, err: plus the code, or ni. Autofill shadows AutofillManager
 * so that etkinMi can be driven by choosing an autofill service.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.provider.Settings;
import android.view.autofill.AutofillManager;

import app.solleria.GuncellemeAlici;
import app.solleria.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAutofillManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainCallHandlerTest.Autofill.class)
public class MainCallHandlerTest {
    /** Robolectric leaves hasEnabledAutofillServices unshadowed: answer it from the chosen service. */
    @Implements(AutofillManager.class)
    public static class Autofill extends ShadowAutofillManager {
        @Implementation
        protected boolean hasEnabledAutofillServices() {
            // A service counts as enabled only when one is chosen and it belongs to this app's
            // package, so another app's service or none gives false.
            ComponentName c = getAutofillServiceComponentName();
            return c != null && c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
        }
    }

    static class Res implements PendingResult {
        /**
         * out stays null if no answer came, and string concatenation makes a null success value
         * read as ok:null.
         */
        String out;
        public void success(Object r) { out = "ok:" + r; }
        public void error(String code, String m, Object d) { out = "err:" + code; }
        public void notImplemented() { out = "ni"; }
    }

    /**
     * JUnit creates a new test instance for each test method, so every test gets a freshly built
     * activity.
     */
    final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

    String call(String channel, String method, Map<String, Object> args) throws Exception {
        Res r = new Res();
        a.engine.executor.messenger.call("solleria/" + channel, method, args, r);
        // Awaiting an empty task on the file executor and then idling the main looper lets answers
        // made in the background and posted back arrive before out is read.
        a.fileHandler.executor.submit(() -> {}).get();
        shadowOf(getMainLooper()).idle();
        return r.out;
    }

    @Test
    public void hassasYazFlagsClipSensitiveAndEmptyTextClears() throws Exception {
        ClipboardManager cb = a.getSystemService(ClipboardManager.class);
        // hassasYaz puts the text on the clipboard and marks the clip description with
        // EXTRA_IS_SENSITIVE.
        assertEquals("ok:null", call("pano", "hassasYaz", Map.of("metin", "s3cret")));
        assertEquals("s3cret", cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(cb.getPrimaryClip().getDescription().getExtras().getBoolean(ClipDescription.EXTRA_IS_SENSITIVE));
        // Empty text stores no clip: the call succeeds and the primary clip is cleared.
        assertEquals("ok:null", call("pano", "hassasYaz", Map.of("metin", "")));
        assertFalse(cb.hasPrimaryClip());
    }

    @Test
    public void kurCommitsSessionToReceiverAndMissingFileFails() throws Exception {
        File apk = new File(a.getFilesDir(), "g.apk");
        // The content does not matter; kur only needs an existing file at yol.
        Files.write(apk.toPath(), new byte[10000]);
        assertEquals("ok:null", call("guncelleme", "kur", Map.of("yol", apk.getPath())));
        // kur opens exactly one PackageInstaller session, owned by this app's package.
        List<PackageInstaller.SessionInfo> sessions = a.getPackageManager().getPackageInstaller().getAllSessions();
        assertEquals(1, sessions.size());
        assertEquals(a.getPackageName(), sessions.get(0).getAppPackageName());
        // The shadow's commit reports success through the status receiver: the broadcast reaches GuncellemeAlici.
        List<Intent> sent = shadowOf(a.getApplication()).getBroadcastIntents();
        assertEquals(GuncellemeAlici.class.getName(), sent.get(sent.size() - 1).getComponent().getClassName());

        // A path that does not exist fails with guncelleme_kurulamadi.
        assertTrue(call("guncelleme", "kur", Map.of("yol", "/yok/g.apk")).startsWith("err:guncelleme_kurulamadi"));
    }

    @Test
    public void receiverStartsConfirmationOnlyWhenUserActionPending() {
        Intent confirm = new Intent("onay");
        // The confirmation intent travels under EXTRA_INTENT. The copy used in the failure case
        // and the original used in the pending case differ only in EXTRA_STATUS.
        Intent status = new Intent().putExtra(Intent.EXTRA_INTENT, confirm);
        // A failure status must not start any activity.
        new GuncellemeAlici().onReceive(a, new Intent(status).putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE));
        assertNull(shadowOf(a.getApplication()).getNextStartedActivity());
        // STATUS_PENDING_USER_ACTION starts the carried intent with FLAG_ACTIVITY_NEW_TASK added.
        new GuncellemeAlici().onReceive(a, status.putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION));
        Intent started = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals("onay", started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void acOpensLinksAndAyarlariAcOpensAutofillSettings() throws Exception {
        // Both a web link and a mailto link must open as ACTION_VIEW with the URL as data.
        for (String url : List.of("https://example.com/a?b=1", "mailto:destek@example.com")) {
            assertEquals("ok:null", call("baglanti", "ac", Map.of("url", url)));
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(url, i.getDataString());
        }
        // ayarlariAc asks the system to pick this app as autofill service, naming the package in
        // the data URI.
        assertEquals("ok:null", call("doldur_ayar", "ayarlariAc", null));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE, i.getAction());
        assertEquals("package:" + a.getPackageName(), i.getDataString());

        // With activity checking on, Robolectric refuses intents that no activity resolves, so
        // both calls now fail with their own error codes.
        shadowOf(a.getApplication()).checkActivities(true);
        assertEquals("err:baglanti_acilamadi", call("baglanti", "ac", Map.of("url", "https://example.com")));
        assertEquals("err:ayar_acilamadi", call("doldur_ayar", "ayarlariAc", null));
    }

    @Test
    public void etkinMiFollowsChosenAutofillService() throws Exception {
        ShadowAutofillManager af = Shadow.extract(a.getSystemService(AutofillManager.class));
        // Any component in this app's package counts as enabled, whatever its class name, because
        // of the Autofill shadow above.
        af.setAutofillServiceComponentName(new ComponentName(a, "app.solleria.DoldurmaHizmeti"));
        assertEquals("ok:true", call("doldur_ayar", "etkinMi", null));
        af.setAutofillServiceComponentName(new ComponentName("baska.uygulama", "baska.Hizmet"));
        assertEquals("ok:false", call("doldur_ayar", "etkinMi", null));
    }

    @Test
    public void unknownMethodsAreNotImplementedOnEachChannel() throws Exception {
        // An unknown method on each of the four channels answers notImplemented, which Res records
        // as ni.
        for (String channel : List.of("doldur_ayar", "guncelleme", "baglanti", "pano")) {
            assertEquals(channel, "ni", call(channel, "yok", null));
        }
    }

    @Test
    public void screenCaptureShowsToast() {
        // Calling the callback directly shows the toast without any real capture.
        a.screenCaptureCallback.onScreenCaptured();
        assertEquals("Güvenlik nedeniyle ekran görüntüsü alınamaz", ShadowToast.getTextOfLatestToast());
    }
}
