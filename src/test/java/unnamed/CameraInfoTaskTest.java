/*
 * Drives the Camera2CameraInfo channels through the messenger of a real MainActivity engine and
 * checks their replies. It then checks CompatHelper's fallbacks for characteristics that are
 * missing or out of range. metadata builds Robolectric camera characteristics with hardware level
 * 1 and adds an active array and a zoom range when they are given. Every channel reply is appended
 * to one list in send order, so a reply's index matches the order of the send calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import app.solleria.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class CameraInfoTaskTest {
    /**
     * A channel name is this prefix plus the API method name.
     */
    static final String PREFIX = "dev.flutter.pigeon.camera_android_camerax.Camera2CameraInfo.";

    static CameraMetadataImpl metadata(String id, Rect activeArray, Range<Float> zoom) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Hardware level 1 is always set, and the first test expects it back as
        // HardwareLevel.FULL.
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, 1);
        if (activeArray != null) {
            shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, activeArray);
        }
        if (zoom != null) {
            shadowOf(characteristics).set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, zoom);
        }
        return new CameraMetadataImpl(id, characteristics);
    }

    @Test
    public void channelsRegisterCameraInfoAndReadIdAndCharacteristics() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EngineMessenger messenger = activity.engine.executor.messenger;
        Rect array = new Rect(0, 0, 4032, 3024);
        NativeCameraInfo back = new NativeCameraInfo("0", metadata("0", array, new Range<>(0.6f, 10f)));
        NativeCameraInfo front = new NativeCameraInfo("1", metadata("1", null, null));
        CameraInfoRef noCamera = new CameraInfoRef("no camera");
        List<Object> replies = new ArrayList<>();

        // A from call with id 5 must store back under id 5 in the host's instance store and reply
        // with a one-element list holding null.
        messenger.send(PREFIX + "from", List.of(5L, new CameraInfoRef(back)), replies::add);
        // A CameraInfoRef that holds a plain string cannot be unwrapped. The reply is an error
        // list of exception class name, exception text, then a cause and stack trace string.
        messenger.send(PREFIX + "from", List.of(6L, noCamera), replies::add);
        messenger.send(PREFIX + "getCameraId", List.of(front), replies::add);
        // These are replies 3 to 5: hardware level, active array and zoom range of the back
        // camera, in that order.
        for (CameraCharacteristics.Key<?> key : List.of(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE)) {
            messenger.send(PREFIX + "getCameraCharacteristic", Arrays.asList(back, key), replies::add);
        }

        assertEquals(Collections.singletonList(null), replies.get(0));
        // The handler registered for from is a CameraInfoTask, and its host's registrar keeps the
        // registered instances by id.
        CameraApiHost host = ((CameraInfoTask) messenger.handlers.get(PREFIX + "from")).host;
        assertSame(back, host.registrar.instanceStore.instances.get(5L));
        List<?> error = (List<?>) replies.get(1);
        assertEquals(List.of("IllegalStateException",
                "java.lang.IllegalStateException: Could not unwrap " + noCamera + " as Camera2CameraInfo!"), error.subList(0, 2));
        assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException"));
        assertEquals(List.of("1"), replies.get(2));
        assertEquals(List.of(HardwareLevel.FULL), replies.get(3));
        assertEquals(List.of(array), replies.get(4));
        assertEquals(List.of(new Range<>(0.6f, 10f)), replies.get(5));
    }

    @Test
    public void missingOrInvalidCharacteristicsFallBack() {
        // This camera has neither an active array nor a zoom range, so CompatHelper answers a 4000
        // by 3000 array and a 1 to 1 zoom range instead of null.
        CameraMetadataImpl missing = metadata("2", null, null);
        assertEquals(new Rect(0, 0, 4000, 3000),
                CompatHelper.getCharacteristicValue(missing, CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE));
        assertEquals(new Range<>(1f, 1f),
                CompatHelper.getCharacteristicValue(missing, CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE));
        // A zoom range that starts at 0 becomes one that starts at 1 with the same upper bound, so
        // 0–10 turns into 1–10.
        assertEquals(new Range<>(1f, 10f), CompatHelper.getZoomRatioRange(metadata("3", null, new Range<>(0f, 10f))));
    }
}
