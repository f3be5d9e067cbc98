// Stand-in for androidx.autofill's inline UI content: it wraps the built slice.
package unnamed;

import android.app.slice.Slice;
import android.net.Uri;

public final class InlineSliceContent {
    public static final Uri sliceUri = Uri.parse("inline.slice");
    public final Slice slice;

    public InlineSliceContent(Slice slice) {
        this.slice = slice;
    }
}
