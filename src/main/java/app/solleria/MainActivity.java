/*
 * Hosts the engine for the main app screen. onCreate secures the window and queues a background
 * task on the file bridge's executor. On API 34 and later a screen capture callback is registered
 * in onStart and removed in onStop. configureEngine attaches the file channel and four
 * MainCallHandler channels. installUpdate streams an APK into a PackageInstaller session and
 * commits it with a broadcast to GuncellemeAlici. handleClipboardCall writes or clears clipboard
 * text marked as sensitive.
 */
package app.solleria;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;

import unnamed.BackgroundTask;
import unnamed.CallChannel;
import unnamed.ChannelCall;
import unnamed.Engine;
import unnamed.EngineActivity;
import unnamed.EngineFragment;
import unnamed.EngineMessenger;
import unnamed.FileBridge;
import unnamed.FileChannelHandler;
import unnamed.MainCallHandler;
import unnamed.PendingResult;
import unnamed.PluginRegistration;
import unnamed.ScreenCaptureListener;

public final class MainActivity extends EngineActivity {
    public static final int INITIAL_VALUE;
    /**
     * Shared by the file channel handler and the startup background task.
     */
    public final FileBridge fileHandler = new FileBridge(this);
    public final ScreenCaptureListener screenCaptureCallback;

    static {
        INITIAL_VALUE = 0;
    }

    public MainActivity() {
        // Created only on API 34 and later; onStart and onStop check the same version, so the null
        // value is never passed to the framework.
        this.screenCaptureCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new ScreenCaptureListener(this) : null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, off the main thread on the file bridge's own executor.
        fileHandler.executor.execute(new BackgroundTask(16, fileHandler));
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                // Registered only while the activity is started; onStop removes it.
                registerScreenCaptureCallback(getMainExecutor(), screenCaptureCallback);
            } catch (Exception e) {
                // Uygulama ön plana alınırken ufak problem
            }
        }
    }

    @Override
    public final void onStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                // Removed before super.onStop, mirroring onStart; a failure is ignored.
                unregisterScreenCaptureCallback(screenCaptureCallback);
            } catch (Exception e) {
                // Arkaplanda kayıtlı olmaması da güvenli sayılır
            }
        }
        super.onStop();
    }

    @Override
    public final void configureEngine(@NonNull Engine flutterEngine) {
        // Same plugin registration rule as in DoldurmaEtkinligi.
        EngineFragment fragment = engineFragment;
        if (fragment == null) {
            fragment = (EngineFragment) fragmentController.host.fragmentManager
                    .findByTag("flutter_fragment");
        }
        // Motor dışarıdan sağlanmadıysa eklentiler burada kaydedilir
        if (fragment == null || !fragment.delegate.engineFromHost) {
            PluginRegistration.registerPlugins(flutterEngine);
        }

        // The four MainCallHandler channels below differ only in the integer passed with the
        // activity.
        EngineMessenger messenger = flutterEngine.executor.messenger;

        // Dosya Kanalı
        new CallChannel(messenger, "solleria/dosya").setCallHandler(new FileChannelHandler(fileHandler, 2));

        // Otomatik Doldurma Ayar Kanalı
        new CallChannel(messenger, "solleria/doldur_ayar").setCallHandler(new MainCallHandler(this, 0));

        // Güncelleme Kanalı
        new CallChannel(messenger, "solleria/guncelleme").setCallHandler(new MainCallHandler(this, 1));

        // Bağlantı Kanalı
        new CallChannel(messenger, "solleria/baglanti").setCallHandler(new MainCallHandler(this, 2));

        // Pano Kanalı
        new CallChannel(messenger, "solleria/pano").setCallHandler(new MainCallHandler(this, 3));
    }

    /**
     * Creates a full-install session for this app's own package, copies the APK into it, and
     * commits. Any failure closes the open resources and rethrows to the caller.
     */
    public final void installUpdate(File apkFile) throws IOException {
        PackageInstaller packageInstaller = getPackageManager().getPackageInstaller();

        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Asks to install without a prompt on S and later. If the system still needs
            // confirmation, GuncellemeAlici receives STATUS_PENDING_USER_ACTION.
            params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
        }

        int sessionId = packageInstaller.createSession(params);
        PackageInstaller.Session session = packageInstaller.openSession(sessionId);
        try {
            // Declares the exact size from the file, from offset 0.
            OutputStream out = session.openWrite("guncelleme.apk", 0, apkFile.length());
            try {
                InputStream in = new FileInputStream(apkFile);
                try {
                    // On a copy failure the input is closed and the error rethrown; on success it
                    // is closed before fsync.
                    ByteStreamsKt.copyTo(in, out, ConstantsKt.DEFAULT_BUFFER_SIZE);
                } catch (Throwable t) {
                    CloseableKt.closeFinally(in, t);
                    throw t;
                }
                in.close();
                // fsync must come before the stream is closed, so the bytes are flushed to the
                // session before commit.
                session.fsync(out);
            } catch (Throwable t) {
                CloseableKt.closeFinally(out, t);
                throw t;
            }
            out.close();

            Intent intent = new Intent(this, GuncellemeAlici.class).setPackage(getPackageName());
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                    : PendingIntent.FLAG_UPDATE_CURRENT;

            // Using sessionId as the request code gives each session its own broadcast
            // PendingIntent. Mutable on S and later so the installer can add its status extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, sessionId, intent, flags);
            // Commit returns at once; the outcome arrives later as a broadcast to GuncellemeAlici.
            session.commit(pendingIntent.getIntentSender());
        } catch (Throwable t) {
            CloseableKt.closeFinally(session, t);
            throw t;
        }
        // Closing after commit only releases this handle; the committed install continues.
        session.close();
    }

    public static void handleClipboardCall(MainActivity activity, ChannelCall call, PendingResult result) {
        // Only the "hassasYaz" method is handled; any other name is reported as not implemented.
        if (!call.method.equals("hassasYaz")) {
            result.notImplemented();
            return;
        }

        Object sozMetin = call.argument("metin");
        // A missing "metin" argument is treated as empty text.
        String metin = sozMetin != null ? (String) sozMetin : "";
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

            // Empty text clears the clipboard on API 28 and later; on older versions it writes an
            // empty clip instead.
            if (metin.length() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                clipboard.clearPrimaryClip();
            } else {
                ClipData clip = ClipData.newPlainText("", metin);
                PersistableBundle bundle = new PersistableBundle();
                // Both branches set the same sensitive-content key, using the named constant on
                // API 33 and its literal string before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true);
                } else {
                    bundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
                }
                clip.getDescription().setExtras(bundle);
                clipboard.setPrimaryClip(clip);
            }
            result.success(null);
        } catch (Exception e) {
            // Any clipboard error is returned to the engine as the error code "pano_yazilamadi".
            result.error("pano_yazilamadi", null, null);
        }
    }
}
