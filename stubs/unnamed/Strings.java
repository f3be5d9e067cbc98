// Stand-in for Kotlin's string templates: the parts' texts joined.
package unnamed;

public final class Strings {
    public static String concat(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part);
        }
        return text.toString();
    }
}
