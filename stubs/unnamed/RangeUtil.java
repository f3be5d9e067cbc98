// Stand-in for Kotlin's `until`: the integers from start up to, not including, end.
package unnamed;

public final class RangeUtil {
    public static IntRangeValue until(int start, int end) {
        return new IntRangeValue(start, end - 1);
    }
}
