// Stand-in for Kotlin's error(): throws IllegalStateException with prefix, value and suffix.
package unnamed;

public final class ErrorMessages {
    public static void report(Object value, String suffix, String prefix) {
        throw new IllegalStateException(prefix + value + suffix);
    }
}
