/*
 * Routes a MainActivity channel's calls to one of four handlers, picked by the kind fixed at
 * construction; each handler answers notImplemented for a method it doesn't know. Autofill and
 * link calls answer on the calling thread. The update install is queued on the file bridge's
 * single worker and answered back on the main thread.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.autofill.AutofillManager;

import app.solleria.MainActivity;

import java.io.File;

/**
 * Handles MainActivity's channels by kind: 0 autofill settings, 1 update install, 2 links and
 * 3 clipboard.
 */
public final class MainCallHandler implements MethodCallListener {
    public final MainActivity activity;
    public final int kind;

    public MainCallHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(ChannelCall call, PendingResult result) {
        // Any kind other than 0, 1 or 2 goes to the clipboard handler.
        switch (kind) {
            case 0:
                handleAutofillCall(call, result);
                return;
            case 1:
                handleUpdateCall(call, result);
                return;
            case 2:
                handleLinkCall(call, result);
                return;
            default:
                MainActivity.handleClipboardCall(activity, call, result);
        }
    }

    private void handleAutofillCall(ChannelCall call, PendingResult result) {
        if (call.method.equals("etkinMi")) {
            AutofillManager autofillManager = activity.getSystemService(AutofillManager.class);
            // A missing AutofillManager counts as not enabled; hasEnabledAutofillServices is true
            // only when this app's own service is the selected one.
            result.success(autofillManager != null && autofillManager.hasEnabledAutofillServices());
        } else if (call.method.equals("ayarlariAc")) {
            try {
                // The "package:" Uri names this app for the settings screen. With no activity to
                // handle the intent, the call fails with "ayar_acilamadi".
                activity.startActivity(new Intent(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE,
                        Uri.parse("package:" + activity.getPackageName())));
                result.success(null);
            } catch (ActivityNotFoundException e) {
                result.error("ayar_acilamadi", null, null);
            }
        } else {
            result.notImplemented();
        }
    }

    private void handleUpdateCall(ChannelCall call, PendingResult result) {
        if (!call.method.equals("kur")) {
            result.notImplemented();
            return;
        }
        File apkFile = new File((String) call.argument("yol"));
        // The install streams the file, so it runs on the file bridge's thread.
        activity.fileHandler.executor.execute(() -> {
            try {
                activity.installUpdate(apkFile);
                // The install waits behind any file task already queued. Its exception message
                // becomes the error message.
                activity.runOnUiThread(() -> result.success(null));
            } catch (Exception e) {
                activity.runOnUiThread(() -> result.error("guncelleme_kurulamadi", e.getMessage(), null));
            }
        });
    }

    private void handleLinkCall(ChannelCall call, PendingResult result) {
        if (!call.method.equals("ac")) {
            result.notImplemented();
            return;
        }
        try {
            // Only ActivityNotFoundException becomes "baglanti_acilamadi"; other exceptions from
            // parsing or starting are not caught here.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) call.argument("url"))));
            result.success(null);
        } catch (ActivityNotFoundException e) {
            result.error("baglanti_acilamadi", null, null);
        }
    }
}
