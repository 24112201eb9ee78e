/* Stand-in for the Scoreloop SDK (not served by any registry): loads and stores the player's context. */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.User;

public class UserController extends RequestController {
    public UserController(RequestControllerObserver observer) {
        super(observer);
    }

    public void loadUserContext() {
        respond();
    }

    public void submitUserContext() {
        respond();
    }

    public User getUser() {
        return service().b().getUser();
    }
}
