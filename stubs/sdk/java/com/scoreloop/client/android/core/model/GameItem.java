/* Stand-in for the Scoreloop SDK (not served by any registry): an item of the game's store. */
package com.scoreloop.client.android.core.model;

import java.util.Date;

public class GameItem {
    private final String identifier;
    private Date purchaseDate;

    public GameItem(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** Null while the item is not owned. */
    public Date getPurchaseDate() {
        return purchaseDate;
    }
}
