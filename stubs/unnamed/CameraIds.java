// Stand-in for CameraX's camera id text, as its logs show it.
package unnamed;

public final class CameraIds {
    public static String format(String cameraId) {
        return "CameraId(" + cameraId + ")";
    }
}
