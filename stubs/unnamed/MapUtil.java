// Stand-in for a Kotlin standard library helper, handed on to kotlin-stdlib: a hash map capacity
// that holds the expected size.
package unnamed;

import kotlin.collections.MapsKt;

public final class MapUtil {
    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
