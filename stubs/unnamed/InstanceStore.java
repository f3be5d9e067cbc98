// Stand-in for the camera plugin's instance manager: instances kept under the UI's ids.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class InstanceStore {
    public final Map<Long, Object> instances = new HashMap<>();

    public void add(long id, Object instance) {
        instances.put(id, instance);
    }
}
