// Stand-in for CameraX's unwrapping of a camera info: the held implementation when it is of the
// asked type, else null.
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class CameraInfoUnwrapper {
    public static Object unwrap(CameraInfoRef info, KClass type) {
        return JvmClassMappingKt.getJavaClass(type).isInstance(info.implementation) ? info.implementation : null;
    }
}
