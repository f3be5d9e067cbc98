package unnamed;

public final class ResourceCloser {
    /** Closes the resource after a failure; a failure to close is added to the original as suppressed. */
    public static void closeWith(AutoCloseable resource, Throwable cause) {
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
