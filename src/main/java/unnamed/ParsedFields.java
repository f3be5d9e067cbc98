/*
 * Result holder that pairs the autofill ids of the username and password fields with the screen's
 * web domain and the two values those fields hold.
 */
package unnamed;

import android.view.autofill.AutofillId;

import java.util.ArrayList;

/**
 * The username and password fields found on a screen, its web domain, and the values they hold.
 */
public final class ParsedFields {
    public final ArrayList<AutofillId> usernameIds;
    public final ArrayList<AutofillId> passwordIds;
    public final String webDomain;
    public final String username;
    public final String password;

    public ParsedFields(ArrayList<AutofillId> usernameIds, ArrayList<AutofillId> passwordIds, String webDomain,
            String username, String password) {
        this.usernameIds = usernameIds;
        this.passwordIds = passwordIds;
        this.webDomain = webDomain;
        this.username = username;
        this.password = password;
    }
}
