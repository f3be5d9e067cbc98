// Stand-in for CameraX's camera metadata type.
package unnamed;

public interface CameraMetadata {
}
