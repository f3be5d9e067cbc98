// Stand-in for the engine's method call handler.
package unnamed;

public interface MethodCallListener {
    void onMethodCall(ChannelCall call, PendingResult result);
}
