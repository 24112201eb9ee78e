package com.zaldetro.games.fruitpunch.android;

import android.content.Intent;
import android.net.Uri;

/**
 * The main menu's Facebook button: opens Facebook in the browser or its app.
 */
class OpenFacebookRunnable implements Runnable {
    final GameServices services;

    OpenFacebookRunnable(GameServices services) {
        this.services = services;
    }

    @Override public void run () {
        // The system's intent resolution decides whether a browser or an installed app opens the
        // link.
        services.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/")));
    }
}
