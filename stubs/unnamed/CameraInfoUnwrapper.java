// Stand-in for CameraX's unwrapping of a camera info: the held implementation when it is of the
// asked type, else null.
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class CameraInfoUnwrapper {
    public static <T> T unwrap(CameraInfoRef info, KClass<T> type) {
        Class<T> javaClass = JvmClassMappingKt.getJavaClass(type);
        return javaClass.isInstance(info.implementation) ? javaClass.cast(info.implementation) : null;
    }
}
