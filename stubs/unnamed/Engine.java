// Stand-in for the embedded UI engine: it holds the entrypoint it runs and, in its executor, the
// messenger that carries the named channels.
package unnamed;

public final class Engine {
    public final String entrypoint;
    public final Executor executor = new Executor();

    public Engine(String entrypoint) {
        this.entrypoint = entrypoint;
    }

    public static final class Executor {
        public final EngineMessenger messenger = new EngineMessenger();
    }
}
