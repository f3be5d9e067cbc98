// Stand-in for a Kotlin standard library helper, handed on to kotlin-stdlib.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EqualityUtil {
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
