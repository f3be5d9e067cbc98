// Stand-in for CameraX's device quirk registry. It lists no device: get answers null for every
// quirk type.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DeviceQuirkRegistry {
    private static final DeviceQuirkRegistry INSTANCE = new DeviceQuirkRegistry();
    private final List<Object> quirks = new ArrayList<>();

    public static DeviceQuirkRegistry getInstance() {
        return INSTANCE;
    }

    public Object get(Class type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
