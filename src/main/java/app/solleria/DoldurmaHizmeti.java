/*
 * Acts as the device's autofill service for username and password fields. buildNodeInfo turns each
 * ViewNode into a NodeInfo tree, recursing through its children. parseStructure builds one tree
 * per window, lets FieldClassifier sort the nodes, then reduces them to id lists and the first
 * non-empty values. onFillRequest answers with one locked dataset whose authentication opens
 * DoldurmaEtkinligi in "doldur" mode. onSaveRequest gathers the typed values from every fill
 * context and starts the same activity in "kaydet" mode. Both callbacks skip requests from this
 * app's own package, and an exception gives an empty fill response or a save failure.
 */
package app.solleria;

import android.app.PendingIntent;
import android.app.assist.AssistStructure;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.CancellationSignal;
import android.service.autofill.AutofillService;
import android.service.autofill.Dataset;
import android.service.autofill.FillCallback;
import android.service.autofill.FillContext;
import android.service.autofill.FillRequest;
import android.service.autofill.FillResponse;
import android.service.autofill.InlinePresentation;
import android.service.autofill.SaveCallback;
import android.service.autofill.SaveInfo;
import android.service.autofill.SaveRequest;
import android.util.Pair;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.view.inputmethod.InlineSuggestionsRequest;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import unnamed.CompatHelper;
import unnamed.FieldClassifier;
import unnamed.NodeInfo;
import unnamed.ParsedFields;

public final class DoldurmaHizmeti extends AutofillService {
    /**
     * Process-wide counter starting at 1. Each fill request takes the next value as its
     * PendingIntent request code, so a new request never matches, and so never cancels, an earlier
     * request's PendingIntent.
     */
    public static final AtomicInteger REQUEST_COUNTER = new AtomicInteger(1);

    public DoldurmaHizmeti() {
    }

    // Görünüm düğümünü alt düğümleriyle birlikte ayrıştırır
    public static NodeInfo buildNodeInfo(AssistStructure.ViewNode node, boolean includeValues) {
        int importantForAutofill = node.getImportantForAutofill();
        ViewStructure.HtmlInfo htmlInfo = node.getHtmlInfo();
        boolean isText = node.getAutofillType() == View.AUTOFILL_TYPE_TEXT;
        AutofillValue autofillValue = node.getAutofillValue();
        String text = null;
        // The text comes from the autofill value when that is textual, and falls back to the
        // node's displayed text only when that gives nothing.
        if (autofillValue != null && autofillValue.isText()) {
            CharSequence textValue = autofillValue.getTextValue();
            if (textValue != null) {
                text = textValue.toString();
            }
        }
        if (text == null) {
            CharSequence nodeText = node.getText();
            text = nodeText != null ? nodeText.toString() : null;
        }
        AutofillId autofillId = node.getAutofillId();
        String[] autofillHints = node.getAutofillHints();
        // A node without hints gets an empty list, so later code never sees null.
        List hints = autofillHints != null ? ArraysKt.toList(autofillHints) : CollectionsKt.emptyList();
        String htmlTag = htmlInfo != null ? htmlInfo.getTag() : null;
        Map attributes;
        List<Pair<String, String>> attributeList;
        // The map keeps attribute order and starts with capacity at least 16. Null names or values
        // become "", and a repeated name keeps its last value.
        if (htmlInfo != null && (attributeList = htmlInfo.getAttributes()) != null) {
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(attributeList, 10));
            attributes = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (Pair<String, String> pair : attributeList) {
                String name = pair.first != null ? pair.first : "";
                String attributeValue = pair.second != null ? pair.second : "";
                attributes.put(name, attributeValue);
            }
        } else {
            attributes = MapsKt.emptyMap();
        }
        int inputType = node.getInputType();
        String idEntry = node.getIdEntry();
        String hint = node.getHint();
        // Değer yalnızca istendiğinde ya da düğümün kimliği varsa tutulur
        String value = !includeValues && node.getIdEntry() == null ? null : text;
        String webDomain = node.getWebDomain();
        String className = node.getClassName();
        // IMPORTANT_FOR_AUTOFILL_NO is only flagged. NO_EXCLUDE_DESCENDANTS, or any visibility
        // other than VISIBLE (INVISIBLE or GONE), marks the node hidden.
        boolean notImportant = importantForAutofill == View.IMPORTANT_FOR_AUTOFILL_NO;
        boolean hidden = importantForAutofill == View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
                || node.getVisibility() != View.VISIBLE;
        // Children are converted recursively in index order, so recursion depth equals the depth
        // of the view tree.
        IntRange childRange = RangesKt.until(0, node.getChildCount());
        ArrayList<NodeInfo> children = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(childRange, 10));
        IntIterator iterator = childRange.iterator();
        while (iterator.hasNext()) {
            AssistStructure.ViewNode child = node.getChildAt(iterator.nextInt());
            children.add(buildNodeInfo(child, includeValues));
        }
        return new NodeInfo(autofillId, hints, htmlTag, attributes, inputType, idEntry, hint, value, webDomain,
                className, isText, notImportant, hidden, children);
    }

    // Tüm pencerelerdeki kullanıcı adı ve şifre alanlarını toplar
    public static ParsedFields parseStructure(AssistStructure structure, String packageName, boolean includeValues) {
        // Builds one root tree per window, in window order.
        IntRange windowRange = RangesKt.until(0, structure.getWindowNodeCount());
        ArrayList<NodeInfo> roots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(windowRange, 10));
        IntIterator windowIterator = windowRange.iterator();
        while (windowIterator.hasNext()) {
            AssistStructure.ViewNode rootViewNode = structure.getWindowNodeAt(windowIterator.nextInt()).getRootViewNode();
            roots.add(buildNodeInfo(rootViewNode, includeValues));
        }
        ArrayList<NodeInfo> usernameNodes = new ArrayList<>();
        ArrayList<NodeInfo> passwordNodes = new ArrayList<>();
        ArrayList<NodeInfo> otherNodes = new ArrayList<>();
        // These holders let classifyNode record a fallback username node and a web domain; the
        // same holders are shared by every window's call.
        Ref.ObjectRef usernameCandidate = new Ref.ObjectRef();
        Ref.ObjectRef webDomainRef = new Ref.ObjectRef();
        // Extra hints for the requesting package come from PACKAGE_RULES; a package with no entry
        // gets an empty set.
        Set packageRules = (Set) FieldClassifier.PACKAGE_RULES.get(packageName);
        Set hints = packageRules == null ? SetsKt.emptySet() : packageRules;
        for (NodeInfo root : roots) {
            FieldClassifier.classifyNode(webDomainRef, hints, passwordNodes, usernameCandidate, otherNodes,
                    usernameNodes, root);
        }
        // The fallback candidate is used only when classification found no username node at all.
        if (usernameNodes.isEmpty()) {
            NodeInfo candidate = (NodeInfo) usernameCandidate.element;
            if (candidate != null) {
                usernameNodes.add(candidate);
            }
        }
        // Nodes without an AutofillId are left out of the id lists, but their values still count
        // in the value search below.
        ArrayList<AutofillId> usernameIds = new ArrayList<>();
        for (NodeInfo usernameNode : usernameNodes) {
            AutofillId id = usernameNode.autofillId;
            if (id != null) {
                usernameIds.add(id);
            }
        }
        ArrayList<AutofillId> passwordIds = new ArrayList<>();
        for (NodeInfo passwordNode : passwordNodes) {
            AutofillId id = passwordNode.autofillId;
            if (id != null) {
                passwordIds.add(id);
            }
        }
        String webDomain = (String) webDomainRef.element;
        String username = null;
        // Takes the first non-empty value in classification order. For example, username values
        // null, "" and "a" give "a"; if none is non-empty the result stays null.
        for (NodeInfo usernameNode : usernameNodes) {
            String nodeValue = usernameNode.value;
            if (nodeValue != null && nodeValue.length() > 0) {
                username = nodeValue;
                break;
            }
        }
        String password = null;
        for (NodeInfo passwordNode : passwordNodes) {
            String nodeValue = passwordNode.value;
            if (nodeValue != null && nodeValue.length() > 0) {
                password = nodeValue;
                break;
            }
        }
        return new ParsedFields(usernameIds, passwordIds, webDomain, username, password);
    }

    @Override
    public final void onFillRequest(@androidx.annotation.NonNull()
    android.service.autofill.FillRequest request, @androidx.annotation.NonNull()
    android.os.CancellationSignal cancellationSignal, @androidx.annotation.NonNull()
    android.service.autofill.FillCallback callback) {
        try {
            List<FillContext> fillContexts = request.getFillContexts();
            // Only the latest fill context is used, so the fields come from the screen being
            // filled now.
            FillContext context = CollectionsKt.lastOrNull(fillContexts);
            if (context != null) {
                AssistStructure structure = context.getStructure();
                if (structure != null) {
                    ComponentName activityComponent = structure.getActivityComponent();
                    String packageName = activityComponent != null ? activityComponent.getPackageName() : null;
                    // Values are not needed to offer a fill, so includeValues is false.
                    ParsedFields fields = parseStructure(structure, packageName, false);
                    ArrayList<AutofillId> usernameIds = fields.usernameIds;
                    ArrayList<AutofillId> passwordIds = fields.passwordIds;
                    // Requests from this app itself, or screens with neither username nor password
                    // fields, get a null response, meaning no suggestion.
                    if (!Intrinsics.areEqual(packageName, getPackageName())
                            && (!usernameIds.isEmpty() || !passwordIds.isEmpty())) {
                        // The package, web domain and both id lists travel as extras so that
                        // DoldurmaEtkinligi knows which fields to fill.
                        Intent intent = new Intent(this, DoldurmaEtkinligi.class).putExtra("kip", "doldur")
                                .putExtra("paket", packageName).putExtra("webAlani", fields.webDomain)
                                .putParcelableArrayListExtra("kullaniciAlanlari", new ArrayList<>(usernameIds))
                                .putParcelableArrayListExtra("sifreAlanlari", new ArrayList<>(passwordIds));
                        // On S and later the intent must be mutable so the system can add its
                        // autofill extras when it fires. CANCEL_CURRENT replaces any PendingIntent
                        // with the same request code.
                        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE
                                : PendingIntent.FLAG_CANCEL_CURRENT;
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_COUNTER.getAndIncrement(),
                                intent, flags);
                        // The dropdown entry is a single text row with a fixed label.
                        RemoteViews presentation = new RemoteViews(getPackageName(), android.R.layout.simple_list_item_1);
                        presentation.setTextViewText(android.R.id.text1, "\u00d6rnek Uygulama");
                        Dataset.Builder datasetBuilder = new Dataset.Builder(presentation);
                        // Every field gets a null value: the dataset only declares which fields it
                        // covers, because it is locked behind authentication.
                        List<AutofillId> allIds = CollectionsKt.plus(usernameIds, passwordIds);
                        for (AutofillId id : allIds) {
                            datasetBuilder.setValue(id, null);
                        }
                        // Inline suggestions need API 30 and a request from the keyboard. allIds
                        // is non-empty here because of the check above, so first() cannot fail,
                        // and the inline view is attached to that first field only.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            InlineSuggestionsRequest inlineRequest = request.getInlineSuggestionsRequest();
                            if (inlineRequest != null) {
                                InlinePresentation inlinePresentation = CompatHelper.createInlinePresentation(this, inlineRequest,
                                        pendingIntent);
                                if (inlinePresentation != null) {
                                    AutofillId firstId = CollectionsKt.first(allIds);
                                    datasetBuilder.setValue(firstId, null, presentation, inlinePresentation);
                                }
                            }
                        }
                        // Değerler kimlik doğrulamasından sonra etkinlik tarafından doldurulur
                        datasetBuilder.setAuthentication(pendingIntent.getIntentSender());
                        FillResponse.Builder responseBuilder = new FillResponse.Builder().addDataset(datasetBuilder.build());
                        // Save support is requested only when there is a password field. The type
                        // becomes PASSWORD|USERNAME if usernames exist, and username fields are
                        // optional ids. FLAG_SAVE_ON_ALL_VIEWS_INVISIBLE triggers the save once
                        // all tracked views disappear.
                        if (!passwordIds.isEmpty()) {
                            int saveType = !usernameIds.isEmpty()
                                    ? SaveInfo.SAVE_DATA_TYPE_PASSWORD | SaveInfo.SAVE_DATA_TYPE_USERNAME
                                    : SaveInfo.SAVE_DATA_TYPE_PASSWORD;
                            SaveInfo.Builder saveBuilder = new SaveInfo.Builder(saveType,
                                    passwordIds.toArray(new AutofillId[0]));
                            if (!usernameIds.isEmpty()) {
                                saveBuilder.setOptionalIds(usernameIds.toArray(new AutofillId[0]));
                            }
                            saveBuilder.setFlags(SaveInfo.FLAG_SAVE_ON_ALL_VIEWS_INVISIBLE);
                            responseBuilder.setSaveInfo(saveBuilder.build());
                        }
                        callback.onSuccess(responseBuilder.build());
                        return;
                    }
                    // The screen belongs to this app, or it has no credential fields, so nothing
                    // is offered.
                    callback.onSuccess(null);
                    return;
                }
            }
            callback.onSuccess(null);
        } catch (Exception e) {
            // Any failure while parsing or building is reported as "no suggestion" rather than as
            // an error.
            callback.onSuccess(null);
        }
    }

    @java.lang.Override()
    public final void onSaveRequest(@androidx.annotation.NonNull()
    @org.jetbrains.annotations.NotNull()
    android.service.autofill.SaveRequest request, @androidx.annotation.NonNull()
    @org.jetbrains.annotations.NotNull()
    android.service.autofill.SaveCallback callback) {
        try {
            List<FillContext> fillContexts = request.getFillContexts();
            // The latest context only supplies the package name; the values come from every
            // context below.
            FillContext context = CollectionsKt.lastOrNull(fillContexts);
            if (context != null) {
                AssistStructure structure = context.getStructure();
                if (structure != null) {
                    ComponentName activityComponent = structure.getActivityComponent();
                    String packageName = activityComponent != null ? activityComponent.getPackageName() : null;
                    String username = null;
                    String password = null;
                    String webDomain = null;
                    // Contexts are walked in order, and a later non-null value overwrites an
                    // earlier one. For example, a login split over two screens, with username "u"
                    // on the first and password "p" on the second, yields both.
                    for (FillContext fillContext : request.getFillContexts()) {
                        AssistStructure contextStructure = fillContext.getStructure();
                        ParsedFields fields = parseStructure(contextStructure, packageName, true);
                        if (fields.username != null) {
                            username = fields.username;
                        }
                        if (fields.password != null) {
                            password = fields.password;
                        }
                        if (fields.webDomain != null) {
                            webDomain = fields.webDomain;
                        }
                    }
                    // Saving needs a non-empty password and a foreign package; username and web
                    // domain may be null.
                    if (!Intrinsics.areEqual(packageName, getPackageName()) && password != null && password.length() != 0) {
                        Intent intent = new Intent(this, DoldurmaEtkinligi.class).putExtra("kip", "kaydet")
                                .putExtra("paket", packageName).putExtra("webAlani", webDomain)
                                .putExtra("kullanici", username).putExtra("sifre", password);
                        // NEW_TASK is required because the activity is started from a service
                        // context.
                        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        callback.onSuccess();
                        return;
                    }
                    // Nothing needed saving, but the request itself succeeded.
                    callback.onSuccess();
                    return;
                }
            }
            // A request without a structure is reported as a failure with an empty message.
            callback.onFailure("");
        } catch (Exception e) {
            callback.onFailure("");
        }
    }
}
