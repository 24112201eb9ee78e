/*
 * States of UserContextSync: LoadingContext or SubmittingContext while a request runs, Online
 * after any response, Offline after a failure.
 */
package com.zaldetro.games.fruitpunch.android;

enum ContextState {
    Offline, Online, LoadingContext, SubmittingContext
}
