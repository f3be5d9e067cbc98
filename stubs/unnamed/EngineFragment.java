// Stand-in for the engine's fragment: its delegate says whether the engine came from the host
// (never, here). Controller holds the activity's fragment host.
package unnamed;

public final class EngineFragment {
    public final Delegate delegate = new Delegate();

    public static final class Delegate {
        public boolean engineFromHost;
    }

    public static final class Controller {
        public final ActivityFragmentHost host = new ActivityFragmentHost();
    }
}
