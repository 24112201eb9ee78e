/* Stand-in for the Scoreloop SDK (not served by any registry): the player's session. */
package com.scoreloop.client.android.core.model;

public class Session {
    private final TermsOfService terms = new TermsOfService();
    private final User user = new User();

    public TermsOfService getUsersTermsOfService() {
        return terms;
    }

    public User getUser() {
        return user;
    }
}
