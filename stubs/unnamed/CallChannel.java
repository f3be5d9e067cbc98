// Stand-in for the engine's method channel: it registers a call handler under its name.
package unnamed;

public final class CallChannel {
    private final EngineMessenger messenger;
    private final String name;

    public CallChannel(EngineMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setCallHandler(MethodCallListener handler) {
        messenger.handlers.put(name, handler);
    }
}
