/*
 * Runs a second engine-hosted screen that the autofill service opens to fill or save credentials.
 * It marks its window secure, defaults its result to cancelled and finishes itself once the user
 * leaves it. getParcelableIdList reads back the autofill id lists that DoldurmaHizmeti puts into
 * the launch intent. configureEngine attaches a file channel and a fill channel to the engine's
 * messenger.
 */
package app.solleria;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.WindowManager;
import android.view.autofill.AutofillId;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.Engine;
import unnamed.EngineActivity;
import unnamed.EngineFragment;
import unnamed.EngineMessenger;
import unnamed.CallChannel;
import unnamed.FileBridge;
import unnamed.FileChannelHandler;
import unnamed.FillCallHandler;
import unnamed.PluginRegistration;

public final class DoldurmaEtkinligi extends EngineActivity {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final String getEntrypointName() { return "doldurmaMain"; }

    public final FileBridge fileHandler = new FileBridge(this);
    /**
     * Set once when the user leaves and never reset here, so finish() is requested at most once
     * per instance.
     */
    public boolean finishRequested;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // İŞLETİM SİSTEMİ SEVİYESİNDE ZIRH: Bu seans tamamen mühürlenir.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The secure flag is set before super.onCreate builds the engine view, so the view is
        // never shown on an unflagged window.
        super.onCreate(savedInstanceState);
        // Güvenlik amacıyla iptal sonucu varsayılandır.
        setResult(RESULT_CANCELED);
    }

    // Kullanıcı uygulamadan ayrıldığında seans kapatılır
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // onUserLeaveHint can arrive more than once while finishing is under way; the flag makes
        // later calls do nothing.
        if (!finishRequested) {
            finishRequested = true;
            finish();
        }
    }

    @NonNull
    public final List getParcelableIdList(@NonNull String key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            List<AutofillId> parcelables = getIntent().getParcelableArrayListExtra(key, AutofillId.class);
            if (parcelables != null) {
                return parcelables;
            }
        } else {
            ArrayList<? extends Parcelable> parcelables = getIntent().getParcelableArrayListExtra(key);
            if (parcelables != null) {
                return parcelables;
            }
        }
        return CollectionsKt.emptyList();
    }

    @Override
    public final void configureEngine(@NonNull Engine flutterEngine) {
        // Uses the cached fragment if there is one, otherwise looks it up by tag, since the field
        // may still be null when the engine is configured.
        EngineFragment fragment = engineFragment;
        if (fragment == null) {
            fragment = (EngineFragment) fragmentController.host.fragmentManager
                    .findByTag("flutter_fragment");
        }
        // Motor dışarıdan sağlanmadıysa eklentiler burada kaydedilir
        if (fragment == null || !fragment.delegate.engineFromHost) {
            PluginRegistration.registerPlugins(flutterEngine);
        }

        // Both channels below share this messenger; the file handler gets the activity's
        // FileBridge, and the fill handler gets the activity itself.
        EngineMessenger messenger = flutterEngine.executor.messenger;

        // Dosya kanalı
        new CallChannel(messenger, "solleria/dosya").setCallHandler(new FileChannelHandler(fileHandler, 2));

        // Doldurma kanalı
        new CallChannel(messenger, "solleria/doldur")
                .setCallHandler(new FillCallHandler(7, this));
    }
}
