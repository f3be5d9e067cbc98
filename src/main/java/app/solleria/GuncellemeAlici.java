/*
 * Handles the status broadcast of a package install session. When the installer reports that user
 * action is pending, it launches the confirmation intent that the installer supplies; every other
 * status is ignored.
 */
package app.solleria;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class GuncellemeAlici extends BroadcastReceiver {
    @Override
    public final void onReceive(@NonNull Context context, @NonNull Intent intent) {
        // A missing status reads as STATUS_FAILURE, so such a broadcast does nothing.
        int durum = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (durum == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent onayIntent;
            // The typed getter exists from API 33; older versions read the extra untyped and cast
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                onayIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            } else {
                @SuppressWarnings("deprecation")
                Parcelable parcelable = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                onayIntent = (Intent) parcelable;
            }
            if (onayIntent != null) {
                // The receiver's context is not an activity, so the launch needs a new task.
                onayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // A failed launch is swallowed, and the install simply stays pending.
                    context.startActivity(onayIntent);
                } catch (Exception e) {
                }
            }
        }
    }
}
