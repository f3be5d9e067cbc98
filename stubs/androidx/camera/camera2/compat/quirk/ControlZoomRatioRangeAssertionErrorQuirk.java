// Stand-in for CameraX's quirk of devices that throw AssertionError on reading
// CONTROL_ZOOM_RATIO_RANGE. It lists no device, so DeviceQuirkRegistry never holds it.
package androidx.camera.camera2.compat.quirk;

public final class ControlZoomRatioRangeAssertionErrorQuirk {
}
