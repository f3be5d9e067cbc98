// Stand-in for the camera plugin's API host: its registrar holds the store of instances that the
// UI refers to by id.
package unnamed;

public final class CameraApiHost {
    public final Registrar registrar = new Registrar();

    public static final class Registrar {
        public final InstanceStore instanceStore = new InstanceStore();
    }
}
