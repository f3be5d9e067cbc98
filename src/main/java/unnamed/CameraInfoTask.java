/*
 * Handles three channel messages about camera info, chosen by mode. Mode 0 registers an unwrapped
 * camera info in the host's instance store under a long id. Mode 1 replies with a camera id, and
 * any other mode replies with a characteristic value. Every reply is a list: one element on
 * success, or three elements (code, message, details) on failure. Argument casts happen before
 * each try, so a malformed message throws out of handle instead of being encoded as an error
 * reply.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Log;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;

public final class CameraInfoTask implements ChannelMessageHandler {
    public final int mode;
    public final CameraApiHost host;

    public CameraInfoTask(CameraApiHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void handle(Object message, ChannelReply reply) {
        List result;
        switch (mode) {
            case 0:
                // Registers the unwrapped camera info under the given identifier.
                message.getClass();
                List args = (List) message;
                Object idArg = args.get(0);
                // Calling getClass on each argument rejects null with a NullPointerException
                // before the cast.
                idArg.getClass();
                long longValue = ((Long) idArg).longValue();
                Object infoArg = args.get(1);
                infoArg.getClass();
                CameraInfoRef cameraInfo = (CameraInfoRef) infoArg;
                try {
                    InstanceStore store = host.registrar.instanceStore;
                    // unwrap returns null when the info cannot be viewed as NativeCameraInfo. That
                    // case is raised as an IllegalStateException, so the catch below encodes it
                    // like any other failure.
                    NativeCameraInfo unwrapped = CameraInfoUnwrapper.unwrap(cameraInfo, JvmClassMappingKt.getKotlinClass(NativeCameraInfo.class));
                    if (unwrapped == null) {
                        throw new IllegalStateException("Could not unwrap " + cameraInfo + " as Camera2CameraInfo!");
                    }
                    store.add(longValue, unwrapped);
                    // A success reply is a one-element list holding null, since registration has
                    // no value to return.
                    result = CollectionsKt.listOf((Object) null);
                } catch (Throwable th) {
                    // A ChannelError keeps its own code, message and details. Any other throwable
                    // is reported as its simple class name, its toString, and a string joining its
                    // cause and stack trace.
                    if (th instanceof ChannelError) {
                        ChannelError error = (ChannelError) th;
                        result = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        result = CollectionsKt.listOf(new String[]{th.getClass().getSimpleName(), th.toString(), "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th)});
                    }
                }
                reply.send(result);
                return;
            case 1:
                // Replies with the camera id of the given camera info.
                message.getClass();
                Object infoValue = ((List) message).get(0);
                infoValue.getClass();
                NativeCameraInfo info = (NativeCameraInfo) infoValue;
                try {
                    // host is only null-checked here; the id comes straight from the info
                    // argument.
                    host.getClass();
                    result = CollectionsKt.listOf(info.cameraId);
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError error = (ChannelError) th;
                        result = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        result = CollectionsKt.listOf(new String[]{th.getClass().getSimpleName(), th.toString(), "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th)});
                    }
                }
                reply.send(result);
                return;
            default:
                // Replies with a camera characteristic; the hardware level is mapped to its enum.
                message.getClass();
                List keyArgs = (List) message;
                Object nativeInfoArg = keyArgs.get(0);
                nativeInfoArg.getClass();
                NativeCameraInfo nativeInfo = (NativeCameraInfo) nativeInfoArg;
                Object keyArg = keyArgs.get(1);
                keyArg.getClass();
                CameraCharacteristics.Key key = (CameraCharacteristics.Key) keyArg;
                try {
                    host.getClass();
                    Object characteristicValue = CompatHelper.getCharacteristicValue(nativeInfo.camera.metadata, key);
                    // Only this key is converted, and only when a value was read. Other keys and a
                    // null value are sent exactly as getCharacteristicValue returned them.
                    if (characteristicValue != null && CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL.equals(key)) {
                        int intValue = ((Integer) characteristicValue).intValue();
                        // Maps the platform hardware-level constants: 0 to LIMITED, 1 to FULL, 2
                        // to LEGACY, 3 to LEVEL3, 4 to EXTERNAL. Any other integer stays an
                        // Integer. For example, a read value of 2 is replied as
                        // HardwareLevel.LEGACY.
                        characteristicValue = intValue != 0 ? intValue != 1 ? intValue != 2 ? intValue != 3 ? intValue != 4 ? characteristicValue : HardwareLevel.EXTERNAL : HardwareLevel.LEVEL3 : HardwareLevel.LEGACY : HardwareLevel.FULL : HardwareLevel.LIMITED;
                    }
                    result = CollectionsKt.listOf(characteristicValue);
                } catch (Throwable th) {
                    if (th instanceof ChannelError) {
                        ChannelError error = (ChannelError) th;
                        result = CollectionsKt.listOf(new Object[]{error.code, error.message, error.details});
                    } else {
                        result = CollectionsKt.listOf(new String[]{th.getClass().getSimpleName(), th.toString(), "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th)});
                    }
                }
                reply.send(result);
                return;
        }
    }
}
