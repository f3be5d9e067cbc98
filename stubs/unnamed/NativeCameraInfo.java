// Stand-in for CameraX's Camera2 camera info: the camera's id and its metadata.
package unnamed;

public final class NativeCameraInfo {
    public final String cameraId;
    public final Camera camera;

    public NativeCameraInfo(String cameraId, CameraMetadata metadata) {
        this.cameraId = cameraId;
        this.camera = new Camera(metadata);
    }

    public static final class Camera {
        public final CameraMetadata metadata;

        public Camera(CameraMetadata metadata) {
            this.metadata = metadata;
        }
    }
}
