/*
 * One view node as FieldClassifier reads it, with every field set once in the constructor; the
 * classifier recurses through children to walk the whole tree.
 */
package unnamed;

import android.view.autofill.AutofillId;

import java.util.List;
import java.util.Map;

/**
 * What the classifier needs of one view node, with its children in view order.
 */
public final class NodeInfo {
    public final AutofillId autofillId;
    /**
     * Autofill hints; the node counts as a password or username field when any hint contains a
     * matching word.
     */
    public final List<String> hints;
    public final String htmlTag;
    /**
     * HTML attributes by name; the classifier reads "type" and "autocomplete".
     */
    public final Map<String, String> attributes;
    public final int inputType;
    /**
     * Matched against the per-browser address-bar rules and searched for login words.
     */
    public final String idEntry;
    public final String hint;
    public final String value;
    /**
     * The first non-empty value met in the walk becomes the screen's domain.
     */
    public final String webDomain;
    public final String className;
    /**
     * Only text nodes are sorted into the classifier's lists; others are just walked through.
     */
    public final boolean isText;
    /**
     * Skips this node alone; its children are still visited.
     */
    public final boolean notImportant;
    /**
     * Skips this node together with its whole subtree, including any web domain inside it.
     */
    public final boolean hidden;
    public final List<NodeInfo> children;

    public NodeInfo(AutofillId autofillId, List<String> hints, String htmlTag, Map<String, String> attributes,
            int inputType, String idEntry, String hint, String value, String webDomain, String className,
            boolean isText, boolean notImportant, boolean hidden, List<NodeInfo> children) {
        this.autofillId = autofillId;
        this.hints = hints;
        this.htmlTag = htmlTag;
        this.attributes = attributes;
        this.inputType = inputType;
        this.idEntry = idEntry;
        this.hint = hint;
        this.value = value;
        this.webDomain = webDomain;
        this.className = className;
        this.isText = isText;
        this.notImportant = notImportant;
        this.hidden = hidden;
        this.children = children;
    }
}
