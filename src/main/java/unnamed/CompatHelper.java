/*
 * Gathers static wrappers around platform calls, most of them from newer API levels. It also holds
 * camera characteristic reads with fallbacks and a builder for inline autofill presentations.
 * Camera reads go through CameraMetadataImpl.get. getCharacteristicValue sends the zoom ratio
 * range and active array size keys to readers that replace a missing or invalid value with a
 * default and log a warning under the CXCP tag. createInlinePresentation builds a slice for the
 * request's first inline presentation spec when that spec's style supports the v1 inline UI
 * version, and returns null otherwise.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.slice.Slice;
import android.app.slice.SliceItem;
import android.app.slice.SliceSpec;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ext.SdkExtensions;
import android.service.autofill.InlinePresentation;
import android.text.TextUtils;
import android.util.Log;
import android.util.Range;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InlineSuggestionsRequest;
import android.widget.inline.InlinePresentationSpec;

import androidx.camera.camera2.compat.quirk.ControlZoomRatioRangeAssertionErrorQuirk;

import app.solleria.DoldurmaHizmeti;
import app.solleria.MainActivity;

import com.cloudmint.sifrekasasi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public abstract class CompatHelper {
    /**
     * Thin wrappers like this one call the platform method directly, so callers must reach them
     * only on API levels that provide it.
     */
    public static Context withAttributionTag(Context context, String str) {
        return context.createAttributionContext(str);
    }

    public static Icon createAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    public static final Rect getActiveArraySize(CameraMetadata metadata) {
        metadata.getClass();
        CameraCharacteristics.Key<Rect> key = CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE;
        key.getClass();
        Rect rect = (Rect) ((CameraMetadataImpl) metadata).get(key);
        if (rect != null) {
            return rect;
        }
        if (Log.isLoggable("CXCP", Log.WARN)) {
            Log.w("CXCP", "Failed to read SENSOR_INFO_ACTIVE_ARRAY_SIZE for " + CameraIds.format(((CameraMetadataImpl) metadata).cameraId) + "!");
        }
        // Fallback when the key is unset: a 4000 by 3000 rectangle at the origin, so callers
        // always get a non-null size.
        return new Rect(0, 0, 4000, 3000);
    }

    public static String getAttributionTag(Context context) {
        return context.getAttributionTag();
    }

    public static final Set getConcurrentCameraIds(CameraManager cameraManager) throws CameraAccessException {
        Set<Set<String>> concurrentCameraIds = cameraManager.getConcurrentCameraIds();
        // getClass null-checks the platform result before it is returned.
        concurrentCameraIds.getClass();
        return concurrentCameraIds;
    }

    /**
     * Returns null only when reading the key throws AssertionError. A missing range yields 1.0 to
     * 1.0, and each invalid bound is replaced by 1.0 on its own.
     */
    public static final Range getZoomRatioRange(CameraMetadata metadata) {
        float lowerValue;
        // Preset to 1.0, so the upper bound keeps this default when the check below rejects the
        // value that was read.
        float upperValue = 1.0f;
        metadata.getClass();
        try {
            CameraCharacteristics.Key key = CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE;
            key.getClass();
            Range range = (Range) ((CameraMetadataImpl) metadata).get(key);
            if (range == null) {
                if (Log.isLoggable("CXCP", Log.WARN)) {
                    Log.w("CXCP", "Failed to read CONTROL_ZOOM_RATIO_RANGE for " + CameraIds.format(((CameraMetadataImpl) metadata).cameraId) + "!");
                }
                return new Range(Float.valueOf(1.0f), Float.valueOf(1.0f));
            }
            Comparable lower = range.getLower();
            lower.getClass();
            float lowerFloat = ((Number) lower).floatValue();
            float lowerAbs = Math.abs(lowerFloat);
            // The test compares the value against twice its own ulp, so only 0 and Float.MIN_VALUE
            // fall under it, along with any negative value. Example: a read range of 0 to 8
            // becomes 1.0 to 8.0, and -1 to 5 becomes 1.0 to 5.0.
            double lowerUlp = Math.ulp(Math.abs(lowerFloat));
            // Values that are effectively zero or negative are treated as invalid.
            if (lowerAbs < lowerUlp * 2.0d || ((Number) range.getLower()).floatValue() < 0.0f) {
                if (Log.isLoggable("CXCP", Log.WARN)) {
                    Log.w("CXCP", "Invalid lower zoom range detected: " + range.getLower());
                }
                lowerValue = 1.0f;
            } else {
                lowerValue = (Float) range.getLower();
            }
            Comparable upper = range.getUpper();
            upper.getClass();
            float upperFloat = ((Number) upper).floatValue();
            float upperAbs = Math.abs(upperFloat);
            double upperUlp = Math.ulp(Math.abs(upperFloat));
            // Same test as for the lower bound; a rejected upper bound keeps the 1.0 preset at the
            // top of the method.
            if (upperAbs < upperUlp * 2.0d || ((Number) range.getUpper()).floatValue() < 0.0f) {
                if (Log.isLoggable("CXCP", Log.WARN)) {
                    Log.w("CXCP", "Invalid upper zoom range detected: " + range.getUpper());
                }
            } else {
                upperValue = (Float) range.getUpper();
            }
            return new Range(Float.valueOf(lowerValue), Float.valueOf(upperValue));
        } catch (AssertionError e) {
            if (DeviceQuirkRegistry.getInstance().get(ControlZoomRatioRangeAssertionErrorQuirk.class) != null) {
                if (Log.isLoggable("CXCP", Log.DEBUG)) {
                    Log.d("CXCP", "Device is known to throw an exception while retrieving the value for CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE. CONTROL_ZOOM_RATIO_RANGE is not supported. [Manufacturer: " + Build.MANUFACTURER + ", Model: " + Build.MODEL + ", API Level: " + Build.VERSION.SDK_INT + "].");
                }
            } else if (Log.isLoggable("CXCP", Log.ERROR)) {
                Log.e("CXCP", "Exception thrown while retrieving the value for CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE on devices not known to throw exceptions during this operation. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: " + Build.MANUFACTURER + ", Model: " + Build.MODEL + ", API Level: " + Build.VERSION.SDK_INT + "]. CONTROL_ZOOM_RATIO_RANGE is not available.", e);
            }
            if (Log.isLoggable("CXCP", Log.WARN)) {
                Log.w("CXCP", "AssertionError: failed to get CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE", e);
            }
            return null;
        }
    }

    public static void getExtensionVersion(int i) {
        SdkExtensions.getExtensionVersion(i);
    }

    public static final Object getCharacteristicValue(CameraMetadata metadata, CameraCharacteristics.Key key) {
        metadata.getClass();
        // On API 30 and later the zoom ratio range key goes through getZoomRatioRange; below that
        // it falls through to the plain read. The active array size key always goes through
        // getActiveArraySize, and every other key is read directly.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && key.equals(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE)) ? getZoomRatioRange(metadata) : key.equals(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) ? getActiveArraySize(metadata) : ((CameraMetadataImpl) metadata).get(key);
    }

    public static CharSequence getStateDescription(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getStateDescription();
    }

    public static InlinePresentation createInlinePresentation(DoldurmaHizmeti doldurmaHizmeti, InlineSuggestionsRequest inlineSuggestionsRequest, PendingIntent pendingIntent) {
        // Returns null unless the request allows at least one suggestion, has a first presentation
        // spec, and that spec's style lists the v1 inline UI version.
        if (inlineSuggestionsRequest.getMaxSuggestionCount() >= 1) {
            List<InlinePresentationSpec> inlinePresentationSpecs = inlineSuggestionsRequest.getInlinePresentationSpecs();
            inlinePresentationSpecs.getClass();
            InlinePresentationSpec inlinePresentationSpec = CollectionsKt.firstOrNull(inlinePresentationSpecs);
            if (inlinePresentationSpec != null) {
                Bundle style = inlinePresentationSpec.getStyle();
                HashSet<String> supportedVersions = InlineUiVersions.supportedVersions;
                // Keeps only the style's version strings that are in the supported set. A style
                // with no version list leaves this empty, and the method returns null.
                ArrayList arrayList = new ArrayList();
                ArrayList<String> stringArrayList = style.getStringArrayList("androidx.autofill.inline.ui.version:key");
                if (stringArrayList != null) {
                    for (String str : stringArrayList) {
                        if (InlineUiVersions.supportedVersions.contains(str)) {
                            arrayList.add(str);
                        }
                    }
                }
                if (arrayList.contains("androidx.autofill.inline.ui.version:v1")) {
                    // The intent behind the attribution action opens MainActivity. It is immutable
                    // and updates any matching pending intent already made with request code 0.
                    PendingIntent activityIntent = PendingIntent.getActivity(doldurmaHizmeti, 0, new Intent(doldurmaHizmeti, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    Uri uri = InlineSliceContent.sliceUri;
                    // The slice spec names the same v1 version that was matched above, with
                    // revision 1.
                    SliceSpec sliceSpec = new SliceSpec("androidx.autofill.inline.ui.version:v1", 1);
                    Slice.Builder builder = new Slice.Builder(uri, sliceSpec);
                    Icon createWithResource = Icon.createWithResource(doldurmaHizmeti, R.drawable.doldur_simge);
                    if (activityIntent != null) {
                        // A missing icon drops only the start icon; the title, attribution and
                        // content description are still added.
                        if (createWithResource != null) {
                            builder.addIcon(createWithResource, null, Collections.singletonList("inline_start_icon"));
                        }
                        builder.addText("Demo Vault", null, Collections.singletonList("inline_title"));
                        // The attribution action carries a sub-slice, built from the main builder,
                        // with the inline_attribution hint that the loop below matches on.
                        builder.addAction(activityIntent, new Slice.Builder(builder).addHints(Collections.singletonList("inline_attribution")).build(), null);
                        builder.addText("Demo Vault", null, Collections.singletonList("inline_content_description"));
                        Slice build = builder.build();
                        InlineSliceContent content = new InlineSliceContent(build);
                        // Reads every slice item back by its hint, as the inline UI content does.
                        for (SliceItem sliceItem : build.getItems()) {
                            String format = sliceItem.getFormat();
                            format.getClass();
                            int kind = -1;
                            String slot = null;
                            // Switches on the hash first and then confirms with equals. A string
                            // with a colliding hash falls through with kind -1, gets no slot, and
                            // is skipped.
                            switch (format.hashCode()) {
                                case -1422950650:
                                    if (format.equals("action")) {
                                        kind = 0;
                                        break;
                                    }
                                    break;
                                case 3556653:
                                    if (format.equals("text")) {
                                        kind = 1;
                                        break;
                                    }
                                    break;
                                case 100313435:
                                    if (format.equals("image")) {
                                        kind = 2;
                                        break;
                                    }
                                    break;
                            }
                            // Each format maps to at most one slot. A text item needs non-empty
                            // text and an image needs a non-null icon. Title is checked before
                            // subtitle and content description, and the start icon before the end
                            // icon.
                            switch (kind) {
                                case 0:
                                    if (sliceItem.getAction() != null && sliceItem.getHints().contains("inline_attribution")) {
                                        slot = "inline_attribution";
                                        break;
                                    }
                                    break;
                                case 1:
                                    if (!TextUtils.isEmpty(sliceItem.getText())) {
                                        if (sliceItem.getHints().contains("inline_title")) {
                                            slot = "inline_title";
                                        } else if (sliceItem.getHints().contains("inline_subtitle")) {
                                            slot = "inline_subtitle";
                                        } else if (sliceItem.getHints().contains("inline_content_description")) {
                                            slot = "inline_content_description";
                                        }
                                    }
                                    break;
                                case 2:
                                    if (sliceItem.getIcon() != null) {
                                        if (sliceItem.getHints().contains("inline_start_icon")) {
                                            slot = "inline_start_icon";
                                        } else if (sliceItem.getHints().contains("inline_end_icon")) {
                                            slot = "inline_end_icon";
                                        }
                                    }
                                    break;
                            }
                            // Items without a matching slot are skipped; each matched slot reads
                            // its value once.
                            if (slot != null) {
                                switch (slot) {
                                    case "inline_attribution":
                                        sliceItem.getAction();
                                        continue;
                                    case "inline_title":
                                        sliceItem.getText().toString();
                                        continue;
                                    case "inline_subtitle":
                                        sliceItem.getText().toString();
                                        continue;
                                    case "inline_start_icon":
                                        sliceItem.getIcon();
                                        continue;
                                    case "inline_end_icon":
                                        sliceItem.getIcon();
                                        continue;
                                    case "inline_content_description":
                                        sliceItem.getText();
                                        continue;
                                }
                            }
                        }
                        // The presentation wraps the built slice with the matched spec; false
                        // marks it as not pinned.
                        return new InlinePresentation(content.slice, inlinePresentationSpec, false);
                    }
                    // Reached only when the activity pending intent is null: an error is signalled
                    // and no presentation is returned.
                    ApiCompat.signalError("Attribution intent cannot be null.");
                    return null;
                }
            }
        }
        return null;
    }

    public static final void setAudioRestriction(CameraDevice cameraDevice, int i) {
        try {
            cameraDevice.setCameraAudioRestriction(i);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchanged, so a checked
            // CameraAccessException reaches the caller even though this method declares none. The
            // throw keyword only marks the path as ending, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    public static void setLayoutStable(Window window, boolean decorFitsSystemWindows) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // When decorFitsSystemWindows is true only SYSTEM_UI_FLAG_LAYOUT_STABLE is cleared, and when
        // it is false that flag is set. All other visibility bits are kept.
        decorView.setSystemUiVisibility(!decorFitsSystemWindows ? systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : systemUiVisibility & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // After the visibility flags are updated, the window-level setting is applied with the
        // same value.
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }

    public static void setDecorFits(Window window, boolean z) {
        window.setDecorFitsSystemWindows(z);
    }

    public static void setStateDescription(AccessibilityNodeInfo accessibilityNodeInfo, CharSequence charSequence) {
        accessibilityNodeInfo.setStateDescription(charSequence);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the throwable
        // leaves unchanged.
        throw (T) thrown;
    }
}
