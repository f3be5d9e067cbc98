// Stand-in for CameraX's camera info: it holds the implementation that it unwraps to.
package unnamed;

public final class CameraInfoRef {
    public final Object implementation;

    public CameraInfoRef(Object implementation) {
        this.implementation = implementation;
    }
}
