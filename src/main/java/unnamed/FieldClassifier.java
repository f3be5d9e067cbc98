/*
 * Walks a screen's node tree once and puts each visible, important text field into one of three
 * lists or a single fallback slot, while recording the first non-empty web domain it meets.
 * Results go into lists and Kotlin Ref holders owned by the caller, so later calls build on what
 * earlier calls left. Each field is checked for password first and username second, using input
 * type, HTML attributes, autofill hints and substring matches on its id and hint text.
 */
package unnamed;

import android.text.InputType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Ref;

/**
 * Sorts a screen's text fields into username and password fields.
 */
public final class FieldClassifier {
    /** Per browser package, the idEntries of its address bar, which are never login fields. */
    public static final Map<String, Set<String>> PACKAGE_RULES = new HashMap<>(Map.of(
            "com.android.chrome", Set.of("url_bar"),
            "org.mozilla.firefox", Set.of("mozac_browser_toolbar_url_view"),
            "com.sec.android.app.sbrowser", Set.of("location_bar_edit_text")));

    /**
     * Matched against the node's input type after masking it to class and variation bits.
     */
    private static final List<Integer> PASSWORD_TYPES = List.of(
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD,
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    private static final List<Integer> EMAIL_TYPES = List.of(
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);

    /**
     * Walks the node and its children depth first. Hidden nodes are skipped with their children;
     * not-important nodes only by themselves. A plain text field before the first password field
     * becomes the fallback username candidate; the last such one wins.
     */
    public static void classifyNode(Ref.ObjectRef webDomainRef, Set hints, ArrayList passwordNodes,
            Ref.ObjectRef usernameCandidate, ArrayList otherNodes, ArrayList usernameNodes, NodeInfo node) {
        if (node.hidden) {
            return;
        }
        // This runs before the importance check, so a not-important node still supplies the
        // domain. Empty domains are passed over, and once the ref holds a value it is never
        // replaced.
        if (webDomainRef.element == null && node.webDomain != null && !node.webDomain.isEmpty()) {
            webDomainRef.element = node.webDomain;
        }
        // A node whose idEntry is in the given set is left out, but only when it has an
        // autofillId; its children are still walked below.
        if (!node.notImportant && node.isText && !(node.autofillId != null && hints.contains(node.idEntry))) {
            // Password wins over username, so an idEntry of "user_password" matches both word
            // lists but lands in passwordNodes.
            if (isPassword(node)) {
                passwordNodes.add(node);
            } else if (isUsername(node)) {
                usernameNodes.add(node);
            } else if (passwordNodes.isEmpty()) {
                usernameCandidate.element = node;
            } else {
                // Plain fields met after any password field go here and leave the candidate as it
                // was.
                otherNodes.add(node);
            }
        }
        for (NodeInfo child : node.children) {
            classifyNode(webDomainRef, hints, passwordNodes, usernameCandidate, otherNodes, usernameNodes, child);
        }
    }

    private static boolean isPassword(NodeInfo node) {
        // Masking drops flag bits such as no-suggestions: TYPE_CLASS_TEXT 0x01 with
        // TYPE_TEXT_VARIATION_PASSWORD 0x80 gives 0x81 with or without extra flags.
        int type = node.inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return hintsMention(node, "password") || PASSWORD_TYPES.contains(type)
                || "password".equalsIgnoreCase(node.attributes.get("type"))
                || mentions(node.idEntry, "password", "sifre", "\u015fifre", "parola")
                || mentions(node.hint, "password", "sifre", "\u015fifre", "parola");
    }

    private static boolean isUsername(NodeInfo node) {
        int type = node.inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        // A missing attribute gives null, which equalsIgnoreCase treats as no match.
        String autocomplete = node.attributes.get("autocomplete");
        return hintsMention(node, "username", "email") || EMAIL_TYPES.contains(type)
                || "email".equalsIgnoreCase(node.attributes.get("type"))
                || "username".equalsIgnoreCase(autocomplete) || "email".equalsIgnoreCase(autocomplete)
                || mentions(node.idEntry, "user", "email", "login", "kullanici", "eposta")
                || mentions(node.hint, "user", "email", "login", "kullanici", "eposta");
    }

    /**
     * True as soon as one autofill hint contains any of the words; an empty hints list gives
     * false.
     */
    private static boolean hintsMention(NodeInfo node, String... words) {
        for (String hint : node.hints) {
            if (mentions(hint, words)) {
                return true;
            }
        }
        return false;
    }

    private static boolean mentions(String text, String... words) {
        if (text == null) {
            return false;
        }
        // Locale.ROOT lowercases the same way whatever the device language is. Matching is by
        // substring, so "userName" becomes "username" and matches "user".
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
