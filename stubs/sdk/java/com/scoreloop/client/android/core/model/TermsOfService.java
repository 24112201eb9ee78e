/* Stand-in for the Scoreloop SDK (not served by any registry): whether the player accepted the terms. */
package com.scoreloop.client.android.core.model;

public class TermsOfService {
    public enum Status { UNKNOWN, ACCEPTED, REJECTED }

    private Status status = Status.UNKNOWN;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
