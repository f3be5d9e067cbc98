/*
 * Answers the fill activity's channel calls before returning. It either reports the launching
 * intent's string extras, or turns the chosen username and password into an autofill Dataset, sets
 * that as the activity's result and finishes. Every finishing path sets finishRequested before
 * finish.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.service.autofill.Dataset;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

import app.solleria.DoldurmaEtkinligi;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the fill channel of DoldurmaEtkinligi: "istek" answers the request's extras, "doldur"
 * returns the chosen credentials as the authentication result, "kapat" closes the activity.
 */
public final class FillCallHandler implements MethodCallListener {
    public final int kind;
    public final DoldurmaEtkinligi activity;

    public FillCallHandler(int kind, DoldurmaEtkinligi activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onMethodCall(ChannelCall call, PendingResult result) {
        switch (call.method) {
            case "istek":
                Intent intent = activity.getIntent();
                Map<String, Object> request = new HashMap<>();
                // getStringExtra gives null for an absent extra, so the reply always has all five
                // keys.
                for (String key : new String[]{"kip", "paket", "webAlani", "kullanici", "sifre"}) {
                    request.put(key, intent.getStringExtra(key));
                }
                result.success(request);
                return;
            case "doldur":
                // A missing argument becomes an empty string.
                Object kullanici = call.argument("kullanici");
                Object sifre = call.argument("sifre");
                AutofillValue username = AutofillValue.forText(kullanici != null ? (String) kullanici : "");
                AutofillValue password = AutofillValue.forText(sifre != null ? (String) sifre : "");
                Dataset.Builder builder = new Dataset.Builder();
                // Every id in "kullaniciAlanlari" gets the username value and every id in
                // "sifreAlanlari" the password, in list order. Two username ids and one password
                // id give a Dataset of three fields.
                for (Object id : activity.getParcelableIdList("kullaniciAlanlari")) {
                    builder.setValue((AutofillId) id, username);
                }
                for (Object id : activity.getParcelableIdList("sifreAlanlari")) {
                    builder.setValue((AutofillId) id, password);
                }
                // An autofill authentication activity hands the fill back to the system as
                // EXTRA_AUTHENTICATION_RESULT with RESULT_OK.
                activity.setResult(Activity.RESULT_OK,
                        new Intent().putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, builder.build()));
                result.success(null);
                // The flag tells the leave-hint path that a finish is already under way, so it
                // does not finish again.
                activity.finishRequested = true;
                activity.finish();
                return;
            case "kapat":
                // No result is set here, so the activity ends with the result it already had; the
                // tests see RESULT_CANCELED.
                result.success(null);
                activity.finishRequested = true;
                activity.finish();
                return;
            default:
                result.notImplemented();
        }
    }
}
