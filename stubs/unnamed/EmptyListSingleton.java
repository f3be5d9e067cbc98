// Stand-in for Kotlin's shared empty list, handed on to kotlin-stdlib.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyListSingleton {
    public static final List VALUE = CollectionsKt.emptyList();
}
