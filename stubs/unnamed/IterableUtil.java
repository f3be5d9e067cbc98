// Stand-in for a Kotlin standard library helper, handed on to kotlin-stdlib: a collection's size,
// or the default for any other iterable.
package unnamed;

import kotlin.collections.CollectionsKt;

public final class IterableUtil {
    public static int sizeOr(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
