// Stand-in for Kotlin's shared empty set, handed on to kotlin-stdlib.
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class EmptySetSingleton {
    public static final Set VALUE = SetsKt.emptySet();
}
