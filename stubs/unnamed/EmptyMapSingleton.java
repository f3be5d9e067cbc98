// Stand-in for Kotlin's shared empty map, handed on to kotlin-stdlib.
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyMapSingleton {
    public static final Map VALUE = MapsKt.emptyMap();
}
