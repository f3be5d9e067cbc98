/*
 * Bridges a method channel to document operations and to two document picker launchers that share
 * one pending result slot on the FileBridge. Picker calls store the result in that slot and then
 * launch. onResult later takes the slot and clears it. It then either replies with an error for a
 * null Uri or hands the Uri to a DispatchTask run through the bridge. Other recognized calls
 * become DocumentOperation tasks, and unknown method names get notImplemented.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.net.Uri;

public final class FileChannelHandler implements ResultCallback, MethodCallListener {
    /**
     * Selects the onResult branch; both branches handle the Uri the same way.
     */
    public final int kind;
    public final FileBridge channel;

    public FileChannelHandler(FileBridge channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public void onResult(Object obj) {
        Uri uri = (Uri) obj;
        switch (kind) {
            case 0:
                PendingResult pending = channel.pendingResult;
                // With no stored result the Uri is dropped. The slot is cleared before replying,
                // so a new picker call can start.
                if (pending != null) {
                    channel.pendingResult = null;
                    if (uri == null) {
                        pending.error("iptal", null, null);
                        return;
                    } else {
                        channel.execute(pending, new DispatchTask(channel, 6, uri));
                        return;
                    }
                }
                return;
            default:
                PendingResult pendingResult = channel.pendingResult;
                if (pendingResult != null) {
                    channel.pendingResult = null;
                    if (uri == null) {
                        pendingResult.error("iptal", null, null);
                        return;
                    } else {
                        channel.execute(pendingResult, new DispatchTask(channel, 6, uri));
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public void onMethodCall(ChannelCall call, PendingResult result) {
        call.getClass();
        String str = call.method;
        // Hash switch followed by equals: a name whose hash matches but whose text differs breaks
        // out and reaches notImplemented.
        switch (str.hashCode()) {
            case -2112154208:
                if (str.equals("yeniBelge")) {
                    // Only one picker request may be outstanding; a second one gets the mesgul
                    // error while the first is still waiting.
                    if (channel.pendingResult != null) {
                        result.error("mesgul", null, null);
                        return;
                    }
                    // Stored before launching, so the launcher's result callback finds it.
                    channel.pendingResult = result;
                    try {
                        String name = (String) call.argument("ad");
                        // The ad argument names the new document; when it is absent, the default
                        // Kasam.kdbx is used.
                        channel.createLauncher.launch(name != null ? name : "Kasam.kdbx");
                        return;
                    } catch (ActivityNotFoundException e) {
                        // Clearing the slot on a failed launch keeps later picker calls from being
                        // rejected as busy.
                        channel.pendingResult = null;
                        result.error("gecici", null, null);
                        return;
                    }
                }
                break;
            case -999424339:
                if (str.equals("izinVarMi")) {
                    // Each document call maps to a DocumentOperation mode: bilgi 0, oku 1, yaz 2,
                    // izinVarMi 3, birak 4. Each runs through the bridge with the caller's result.
                    DocumentOperation operation = new DocumentOperation(channel, call, 3);
                    channel.execute(result, operation);
                    return;
                }
                break;
            case 110105:
                if (str.equals("oku")) {
                    DocumentOperation operation = new DocumentOperation(channel, call, 1);
                    channel.execute(result, operation);
                    return;
                }
                break;
            case 119410:
                if (str.equals("yaz")) {
                    DocumentOperation operation = new DocumentOperation(channel, call, 2);
                    channel.execute(result, operation);
                    return;
                }
                break;
            case 93740199:
                if (str.equals("bilgi")) {
                    DocumentOperation operation = new DocumentOperation(channel, call, 0);
                    channel.execute(result, operation);
                    return;
                }
                break;
            case 93745781:
                if (str.equals("birak")) {
                    DocumentOperation operation = new DocumentOperation(channel, call, 4);
                    channel.execute(result, operation);
                    return;
                }
                break;
            case 1630442410:
                if (str.equals("belgeSec")) {
                    if (channel.pendingResult != null) {
                        result.error("mesgul", null, null);
                        return;
                    }
                    channel.pendingResult = result;
                    try {
                        // The open picker accepts any MIME type.
                        channel.openLauncher.launch(new String[]{"*/*"});
                        return;
                    } catch (ActivityNotFoundException e) {
                        channel.pendingResult = null;
                        result.error("gecici", null, null);
                        return;
                    }
                }
                break;
        }
        result.notImplemented();
    }
}
