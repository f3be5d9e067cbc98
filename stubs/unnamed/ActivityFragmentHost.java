// Stand-in for the activity's fragment host: its fragment manager finds fragments by tag.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ActivityFragmentHost {
    public final FragmentManager fragmentManager = new FragmentManager();

    public static final class FragmentManager {
        private final Map<String, Object> fragments = new HashMap<>();

        public void add(String tag, Object fragment) {
            fragments.put(tag, fragment);
        }

        public Object findByTag(String tag) {
            return fragments.get(tag);
        }
    }
}
