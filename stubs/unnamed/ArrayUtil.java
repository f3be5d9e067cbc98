// Stand-in for a Kotlin standard library helper, handed on to kotlin-stdlib.
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtil {
    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }
}
