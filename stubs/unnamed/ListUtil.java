// Stand-in for Kotlin standard library list helpers, handed on to kotlin-stdlib.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtil {
    /** The last element, or null for an empty list. */
    public static Object elementOrNull(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    /** A new list of both lists' elements, in order. */
    public static ArrayList concat(List first, List second) {
        ArrayList all = new ArrayList(first);
        all.addAll(second);
        return all;
    }

    public static List singletonOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List of(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
