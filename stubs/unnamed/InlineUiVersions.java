// Stand-in for androidx.autofill's inline UI versions: the versions this code can render.
package unnamed;

import java.util.HashSet;
import java.util.List;

public final class InlineUiVersions {
    public static final HashSet<String> supportedVersions = new HashSet<>(List.of("androidx.autofill.inline.ui.version:v1"));
}
