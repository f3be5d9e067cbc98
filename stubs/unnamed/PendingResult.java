// Stand-in for the engine's method call result.
package unnamed;

public interface PendingResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
