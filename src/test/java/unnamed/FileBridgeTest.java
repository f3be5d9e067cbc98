/*
 * Tests the solleria/dosya channel end to end against a real MainActivity. It covers the document
 * pickers, permission checks, and reading, writing and info for content URIs, plus the startup
 * cleanup of the cache folder. Docs is a content provider under test.docs whose query reports a
 * name and a size from a static byte store. The bytes themselves move through input and output
 * stream suppliers that doc registers on the shadow resolver. call packs key/value pairs into an
 * argument map, sends the method through the engine's messenger and settles, so the returned Rec
 * already holds the answer unless the call waits on a picker.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import app.solleria.MainActivity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class FileBridgeTest {
    /**
     * Rec records whichever answer arrives, keeping only the code of an error, and done separates
     * an answered call from one still waiting.
     */
    static final class Rec implements PendingResult {
        Object value; String error; boolean done;
        public void success(Object r) { done = true; value = r; }
        public void error(String c, String m, Object d) { done = true; error = c; }
        public void notImplemented() { done = true; }
    }

    /** Name and size of content://test.docs/NAME; its bytes come from registered streams. */
    public static final class Docs extends ContentProvider {
        /**
         * The store is static so that the provider instance Robolectric creates and the test see
         * the same map, and setUp clears it before each test.
         */
        static final Map<String, byte[]> store = new HashMap<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            byte[] b = store.get(u.getLastPathSegment());
            // A name with no stored bytes gets a null size, which bilgi is expected to pass on as
            // a null boyut.
            c.addRow(new Object[] {u.getLastPathSegment(), b == null ? null : (long) b.length});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            throw new FileNotFoundException(u.toString());
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    MainActivity activity;

    @Before public void setUp() {
        Docs.store.clear();
        Robolectric.setupContentProvider(Docs.class, "test.docs");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void settle() throws Exception {
        // Submits an empty task to fileHandler's executor and waits for it, then idles the main
        // looper so that answers posted to the main thread are delivered before a Rec is
        // inspected.
        activity.fileHandler.executor.submit(() -> {}).get();
        shadowOf(getMainLooper()).idle();
    }

    String doc(String name, String content) {
        Uri u = Uri.parse("content://test.docs/" + name);
        // The size query reports is this array's length, so AAA gives 3.
        Docs.store.put(name, content.getBytes());
        ShadowContentResolver r = shadowOf(activity.getContentResolver());
        r.registerInputStreamSupplier(u, () -> new ByteArrayInputStream(Docs.store.get(name)));
        // Written bytes reach the store only when the stream is closed, so a later oku sees them
        // only if yaz closes its output stream.
        r.registerOutputStreamSupplier(u, () -> new ByteArrayOutputStream() {
            @Override public void close() { Docs.store.put(name, toByteArray()); }
        });
        return u.toString();
    }

    Rec call(String method, Object... kv) throws Exception {
        Map<String, Object> args = new HashMap<>();
        // Arguments come as name/value pairs, so call("yaz", "uri", u, "veri", bytes) gives
        // {uri=u, veri=bytes}, and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) args.put((String) kv[i], kv[i + 1]);
        Rec r = new Rec();
        activity.engine.executor.messenger.call("solleria/dosya", method, args, r);
        settle();
        return r;
    }

    @Test public void pickersAnswerUriWithPermissionAndRefuseBusyOrCancelled() throws Exception {
        ShadowActivity sa = shadowOf(activity);
        // belgeSec stays unanswered until the picker returns, so this Rec is not done yet.
        Rec open = call("belgeSec");
        // While that pick is open, a second picker request is refused at once with mesgul.
        assertEquals("mesgul", call("yeniBelge").error);
        assertFalse(open.done);
        Intent picker = sa.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri doc = Uri.parse("content://test.docs/a");
        // A RESULT_OK that carries the document URI answers the first call with that URI as a
        // string and leaves izinVarMi true for it.
        sa.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(doc));
        settle();
        assertEquals(doc.toString(), open.value);
        assertEquals(true, call("izinVarMi", "uri", doc.toString()).value);

        Rec create = call("yeniBelge", "ad", "Yeni.kdbx");
        picker = sa.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("Yeni.kdbx", picker.getStringExtra(Intent.EXTRA_TITLE));
        // Cancelling the create picker answers iptal during receiveResult itself, with no settle
        // needed before the check.
        sa.receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals("iptal", create.error);
        call("belgeSec"); // the slot is free again
        assertNotNull(sa.getNextStartedActivityForResult());
    }

    @Test public void infoReadWriteOnTwoDocumentsAndUnopenableRead() throws Exception {
        // Each row holds a name, its first content and the content written later: a goes from AAA
        // to x, and b goes from BB to yz.
        String[][] docs = {{"a", "AAA", "x"}, {"b", "BB", "yz"}};
        for (String[] d : docs) {
            String u = doc(d[0], d[1]);
            // bilgi answers a map of ad, the last path segment, and boyut, the stored length as a
            // long (3 for a, 2 for b).
            assertEquals(Map.of("ad", d[0], "boyut", (long) d[1].length()), call("bilgi", "uri", u).value);
            assertArrayEquals(d[1].getBytes(), (byte[]) call("oku", "uri", u).value);
            Rec w = call("yaz", "uri", u, "veri", d[2].getBytes());
            // A successful yaz answers success with a null value.
            assertTrue(w.done && w.error == null && w.value == null);
        }
        // Reading both documents back after all the writes checks that each write went to its own
        // document.
        for (String[] d : docs) {
            assertArrayEquals(d[2].getBytes(), (byte[]) call("oku", "uri", "content://test.docs/" + d[0]).value);
        }
        // yok has no stored bytes and no registered stream. bilgi still gives its name with a null
        // size, while oku fails with dosya_hatasi.
        Map<?, ?> info = (Map<?, ?>) call("bilgi", "uri", "content://test.docs/yok").value;
        assertEquals("yok", info.get("ad"));
        assertNull(info.get("boyut"));
        assertEquals("dosya_hatasi", call("oku", "uri", "content://test.docs/yok").error);
    }

    @Test public void permissionNeedsReadAndWriteAndIsReleased() throws Exception {
        Uri doc = Uri.parse("content://test.docs/a");
        ContentResolver resolver = activity.getContentResolver();
        // Read permission alone gives false, because izinVarMi needs both read and write
        // persisted.
        resolver.takePersistableUriPermission(doc, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertEquals(false, call("izinVarMi", "uri", doc.toString()).value);
        resolver.takePersistableUriPermission(doc, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        assertEquals(true, call("izinVarMi", "uri", doc.toString()).value);
        // birak releases the persisted permission, after which izinVarMi is false again.
        Rec r = call("birak", "uri", doc.toString());
        assertTrue(r.done && r.error == null);
        assertEquals(false, call("izinVarMi", "uri", doc.toString()).value);
    }

    @Test public void startupCleanupDeletesOnlyApks() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File apk = new File(cache, "guncelleme.apk"), other = new File(cache, "kasa.kdbx");
        assertTrue(apk.createNewFile() && other.createNewFile());
        // The activity is built again after the files exist, so its startup cleanup sees them, and
        // settle lets the background work finish.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertFalse(apk.exists());
        assertTrue(other.exists());
    }
}
