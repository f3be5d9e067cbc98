/*
 * Drives the fill activity through its "solleria/doldur" channel inside Robolectric. Calls go
 * straight through the engine's messenger, and the tests check the result code, the Dataset in the
 * result intent and whether the activity is finishing. The cases cover a full fill, a save-mode
 * request followed by closing, the leave-hint guard, and missing lists, arguments and methods.
 */
package app.solleria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.service.autofill.Dataset;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PendingResult;

@RunWith(RobolectricTestRunner.class)
public class DoldurmaEtkinligiTest {
    /**
     * Records only which callback ran and the success value; error details are dropped because the
     * tests compare kind alone.
     */
    static final class Answer implements PendingResult {
        String kind;
        Object value;
        @Override public void success(Object r) { kind = "success"; value = r; }
        @Override public void error(String c, String m, Object d) { kind = "error"; }
        @Override public void notImplemented() { kind = "notImplemented"; }
    }

    /**
     * kind is read right after messenger.call returns, so the tests rely on the handler replying
     * before that, as FillCallHandler does for every method.
     */
    static Answer call(DoldurmaEtkinligi a, String method, Map<String, Object> args) {
        Answer r = new Answer();
        a.engine.executor.messenger.call("solleria/doldur", method, args, r);
        return r;
    }

    static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), DoldurmaEtkinligi.class);
    }

    @Test
    public void fillRoundTripReturnsDatasetAndFinishes() {
        AutofillId u1 = new AutofillId(1), u2 = new AutofillId(2), p = new AutofillId(3);
        // Two username ids and one password id, so each value must appear the right number of
        // times in the Dataset.
        Intent in = intent().putExtra("kip", "doldur").putExtra("paket", "com.example")
                .putExtra("webAlani", "example.com")
                .putParcelableArrayListExtra("kullaniciAlanlari", new ArrayList<>(List.of(u1, u2)))
                .putParcelableArrayListExtra("sifreAlanlari", new ArrayList<>(List.of(p)));
        DoldurmaEtkinligi a = Robolectric.buildActivity(DoldurmaEtkinligi.class, in).setup().get();
        Map<String, Object> args = new HashMap<>();
        args.put("kullanici", "ali");
        args.put("sifre", "gizli");
        assertEquals("success", call(a, "doldur", args).kind);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Dataset d = shadowOf(a).getResultIntent()
                .getParcelableExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, Dataset.class);
        // Field order follows the handler's loops: all username ids first, then password ids.
        assertEquals(List.of(u1, u2, p), d.getFieldIds());
        assertEquals(List.of(AutofillValue.forText("ali"), AutofillValue.forText("ali"),
                AutofillValue.forText("gizli")), d.getFieldValues());
        // Both must hold: the handler sets the flag and then finishes.
        assertTrue(a.finishRequested && a.isFinishing());
    }

    @Test
    public void saveModeRequestThenCloseLeavesCancelled() {
        Intent in = intent().putExtra("kip", "kaydet").putExtra("paket", "com.example")
                .putExtra("kullanici", "ali").putExtra("sifre", "gizli");
        DoldurmaEtkinligi a = Robolectric.buildActivity(DoldurmaEtkinligi.class, in).setup().get();
        Answer istek = call(a, "istek", null);
        Map<String, Object> want = new HashMap<>();
        want.put("kip", "kaydet");
        want.put("paket", "com.example");
        // No "webAlani" extra was put, so the reply still carries the key, with null.
        want.put("webAlani", null);
        want.put("kullanici", "ali");
        want.put("sifre", "gizli");
        assertEquals(want, istek.value);

        assertEquals("success", call(a, "kapat", null).kind);
        // kapat sets no result of its own, so the starting RESULT_CANCELED remains.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void leavingFinishesOnlyIfNotAlreadyRequested() {
        ActivityController<DoldurmaEtkinligi> c = Robolectric.buildActivity(DoldurmaEtkinligi.class, intent()).setup();
        // userLeaving calls onUserLeaveHint, which finishes an activity that had no finish
        // requested and sets the flag.
        c.userLeaving();
        assertTrue(c.get().finishRequested && c.get().isFinishing());

        // A finish already requested (as doldur/kapat do) is not repeated by a later leave hint.
        DoldurmaEtkinligi b = Robolectric.buildActivity(DoldurmaEtkinligi.class, intent()).setup().get();
        b.finishRequested = true;
        b.onUserLeaveHint();
        // With the flag preset, the leave hint does not finish the second activity.
        assertFalse(b.isFinishing());
    }

    @Test
    public void missingListsAndArgumentsAndUnknownMethod() {
        AutofillId p = new AutofillId(3);
        Intent in = intent().putParcelableArrayListExtra("sifreAlanlari", new ArrayList<>(List.of(p)));
        DoldurmaEtkinligi a = Robolectric.buildActivity(DoldurmaEtkinligi.class, in).setup().get();
        // A missing list extra reads as an empty list, not null, so the doldur loops below still
        // run.
        assertEquals(List.of(), a.getParcelableIdList("kullaniciAlanlari"));
        // An unknown method only answers notImplemented and leaves the activity open.
        assertEquals("notImplemented", call(a, "yok", null).kind);
        assertFalse(a.isFinishing());

        assertEquals("success", call(a, "doldur", null).kind);  // missing arguments fill ""
        Dataset d = shadowOf(a).getResultIntent()
                .getParcelableExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, Dataset.class);
        // With no username ids, only the password id gets a value, and that value is empty text.
        assertEquals(List.of(p), d.getFieldIds());
        assertEquals(List.of(AutofillValue.forText("")), d.getFieldValues());
    }
}
