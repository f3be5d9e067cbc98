/*
 * Runs the autofill service against a small login screen inside Robolectric, feeds it hand-built
 * fill and save requests, and captures its replies through proxy callbacks. Fill tests check that
 * only another app's screen with login fields gets a dataset whose authentication intent opens the
 * fill activity. Save tests check that a non-empty password starts that activity in save mode, and
 * inline tests that suggestions appear only for the v1 style. A final test walks the classifier
 * over a hand-built node tree.
 */
package app.solleria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.assist.AssistStructure;
import android.app.slice.SliceItem;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.service.autofill.*;
import android.text.InputType;
import android.util.Size;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.inputmethod.InlineSuggestionsRequest;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.inline.InlinePresentationSpec;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.*;
import kotlin.jvm.internal.Ref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboIntentSender;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class DoldurmaHizmetiTest {
    /**
     * Two-field login screen: the user field adds a web domain to its autofill structure and
     * carries the username hint, and the pass field uses the text password input type.
     */
    public static class Login extends Activity {
        EditText user, pass;

        @Override protected void onCreate(Bundle b) {
            super.onCreate(b);
            user = new EditText(this) {
                @Override public void onProvideAutofillStructure(ViewStructure s, int f) {
                    super.onProvideAutofillStructure(s, f);
                    s.setWebDomain("login.example.com");
                }
            };
            user.setAutofillHints(View.AUTOFILL_HINT_USERNAME);
            pass = new EditText(this);
            pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            LinearLayout l = new LinearLayout(this);
            l.addView(user);
            l.addView(pass);
            setContentView(l);
        }
    }

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh service and
     * login screen.
     */
    final DoldurmaHizmeti service = Robolectric.buildService(DoldurmaHizmeti.class).create().get();
    final Login login = Robolectric.buildActivity(Login.class).setup().get();
    /**
     * Name and arguments of the last callback method the proxies saw; fill and save read them
     * after each request.
     */
    String called;
    Object[] args;

    <T> T recorder(Class<T> c) {
        // Dynamic proxy for a binder callback interface: every method except asBinder overwrites
        // called and args, and every method returns null.
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (p, m, a) -> {
            // asBinder is skipped, so a call to it never replaces the recorded callback.
            if (!m.getName().equals("asBinder")) { called = m.getName(); args = a; }
            return null;
        }));
    }

    static FillContext screen(Activity a, String pkg) {
        AssistStructure s = new AssistStructure(a, true, 0);
        // The framework (ActivityThread) names the screen's activity; pkg stands for another app.
        s.setActivityComponent(pkg == null ? a.getComponentName() : new ComponentName(pkg, "Login"));
        // The request id 1 matches the id that fill gives its FillRequest.
        return new FillContext(1, s, a.getWindow().getDecorView().getAutofillId());
    }

    FillResponse fill(FillContext c, InlineSuggestionsRequest inline) {
        // The request carries just this one context plus the optional inline request; the
        // FillCallback wraps the recording proxy, so onSuccess lands in called and args.
        service.onFillRequest(new FillRequest(1, List.of(c), List.of(), null, 0, inline, null),
                new CancellationSignal(), new FillCallback(recorder(IFillCallback.class), 1));
        assertEquals("onSuccess", called);
        // A null response means the service has nothing to offer for the screen.
        return (FillResponse) args[0];
    }

    String save(FillContext... c) throws Exception {
        // SaveCallback's constructor is not public, so it is opened by reflection and built around
        // the recording proxy.
        Constructor<SaveCallback> k = SaveCallback.class.getDeclaredConstructor(ISaveCallback.class);
        k.setAccessible(true);
        service.onSaveRequest(new SaveRequest(new ArrayList<>(List.of(c)), new Bundle(), null),
                k.newInstance(recorder(ISaveCallback.class)));
        // Returns onSuccess or onFailure, whichever callback the service used last.
        return called;
    }

    @Test
    public void fillOnlyForAnotherAppsLoginScreen() {
        // Expected ids come from the live views, so they equal the ids in the captured structure.
        List<AutofillId> user = List.of(login.user.getAutofillId()), pass = List.of(login.pass.getAutofillId());
        FillResponse r = fill(screen(login, "com.other"), null);
        assertEquals(1, r.getDatasets().size());
        Dataset d = r.getDatasets().get(0);
        // The dataset lists the username id before the password id.
        assertEquals(List.of(user.get(0), pass.get(0)), d.getFieldIds());
        // RoboIntentSender exposes its PendingIntent, whose saved intent is what authentication
        // would launch.
        Intent i = shadowOf(((RoboIntentSender) d.getAuthentication()).getPendingIntent()).getSavedIntent();
        assertEquals(DoldurmaEtkinligi.class.getName(), i.getComponent().getClassName());
        assertEquals(List.of("doldur", "com.other", "login.example.com", user, pass), List.of(i.getStringExtra("kip"),
                i.getStringExtra("paket"), i.getStringExtra("webAlani"),
                i.getParcelableArrayListExtra("kullaniciAlanlari", AutofillId.class),
                i.getParcelableArrayListExtra("sifreAlanlari", AutofillId.class)));
        // Only the password ids are required for a save.
        assertArrayEquals(pass.toArray(), r.getSaveInfo().getRequiredIds());

        // A screen named by the test's own activity component gets no response.
        assertNull(fill(screen(login, null), null));
        // A plain TextView replaces both fields, so there is nothing left to fill.
        login.setContentView(new TextView(login));
        assertNull(fill(screen(login, "com.other"), null));
    }

    @Test
    public void saveHandsPasswordToFillActivity() throws Exception {
        login.user.setText("bob");
        login.pass.setText("s3cret");
        assertEquals("onSuccess", save(screen(login, "com.other")));
        Intent i = shadowOf(service).getNextStartedActivity();
        assertEquals(DoldurmaEtkinligi.class.getName(), i.getComponent().getClassName());
        // The service starts the activity from a non-activity context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(List.of("kaydet", "com.other", "login.example.com", "bob", "s3cret"),
                List.of(i.getStringExtra("kip"), i.getStringExtra("paket"), i.getStringExtra("webAlani"),
                        i.getStringExtra("kullanici"), i.getStringExtra("sifre")));

        // With an empty password the save still succeeds but starts nothing.
        login.pass.setText("");
        assertEquals("onSuccess", save(screen(login, "com.other")));
        assertNull(shadowOf(service).getNextStartedActivity());
        // A save request with no contexts at all fails.
        assertEquals("onFailure", save());
    }

    InlineSuggestionsRequest inline(String... versions) {
        Bundle style = new Bundle();
        // The style bundle lists the supported inline UI versions under the version key; the spec
        // allows sizes from 10 by 10 up to 500 by 100.
        style.putStringArrayList("androidx.autofill.inline.ui.version:key", new ArrayList<>(List.of(versions)));
        return new InlineSuggestionsRequest.Builder(List.of(new InlinePresentationSpec.Builder(
                new Size(10, 10), new Size(500, 100)).setStyle(style).build())).build();
    }

    @Test
    public void inlineSuggestionOnlyForV1Style() {
        Dataset d = fill(screen(login, "com.other"), inline("androidx.autofill.inline.ui.version:v1")).getDatasets().get(0);
        Set<String> items = new HashSet<>();
        for (SliceItem s : d.getFieldInlinePresentation(0).getSlice().getItems()) {
            // Each slice item becomes one string of format, hints and value, such as
            // "text[inline_title]" followed by the title; the set makes the check ignore order.
            Object v = s.getFormat().equals("text") ? s.getText() : s.getFormat().equals("image")
                    ? s.getIcon().getResId() : s.getAction() != null;
            items.add(s.getFormat() + s.getHints() + v);
        }
        assertTrue(items.containsAll(List.of("text[inline_title]Demo Vault", "action[inline_attribution]true",
                "image[inline_start_icon]" + com.cloudmint.sifrekasasi.R.drawable.doldur_simge)));
        // A style that lists only v2 gets no inline presentation at all.
        assertNull(CompatHelper.createInlinePresentation(service, inline("androidx.autofill.inline.ui.version:v2"),
                null));
    }

    static NodeInfo node(String id, int type, boolean notImportant, boolean hidden, String web, NodeInfo... kids) {
        // Every node gets a non-null AutofillId and no hints or attributes, so only input type and
        // idEntry decide its class; a zero type makes the node non-text.
        return new NodeInfo(new AutofillId(1), List.of(), null, Map.of(), type, id, null, null, web, null,
                type != 0, notImportant, hidden, List.of(kids));
    }

    @Test
    public void classifierRules() {
        int t = InputType.TYPE_CLASS_TEXT, p = t | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        NodeInfo second = node("b", t, false, false, null), pw = node("c", p, false, false, null),
                after = node("d", t, false, false, "later.example");
        // The tree holds a hidden branch whose user field is never seen, and a not-important
        // password node that is skipped itself but walked into. After those come a password field
        // and a later text field.
        NodeInfo root = node(null, 0, false, false, "",
                node(null, 0, false, true, "hidden.example", node("user", t, false, false, null)),
                node("parola", p, true, false, "a.example", node("a", t, false, false, null), second),
                pw, after);
        ArrayList<NodeInfo> pws = new ArrayList<>(), users = new ArrayList<>(), others = new ArrayList<>();
        Ref.ObjectRef web = new Ref.ObjectRef(), candidate = new Ref.ObjectRef();
        // Trace: the root has an empty domain and type 0, so it adds nothing. The hidden branch is
        // skipped whole, domain included, and the parola node gives the first domain. Its children
        // a and second overwrite the candidate in turn, pw is the first password, and after
        // arrives once a password exists, so it goes to others.
        FieldClassifier.classifyNode(web, Set.of(), pws, candidate, others, users, root);
        assertEquals(List.of(pw), pws);
        assertEquals(List.of(), users);
        // assertSame, because the last plain field before the first password is kept, not the
        // first.
        assertSame(second, candidate.element);
        assertEquals(List.of(after), others);
        assertEquals("a.example", web.element);

        // The Chrome rule set contains "url_bar" and the node has an AutofillId, so the node is
        // skipped: no password, no candidate, and others stays as it was.
        FieldClassifier.classifyNode(web, FieldClassifier.PACKAGE_RULES.get("com.android.chrome"), pws = new ArrayList<>(),
                candidate = new Ref.ObjectRef(), others, users, node("url_bar", t, false, false, null));
        assertEquals(List.of(), pws);
        assertNull(candidate.element);
        assertEquals(List.of(after), others);
    }
}
