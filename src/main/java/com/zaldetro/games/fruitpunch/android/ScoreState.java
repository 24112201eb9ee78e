/*
 * Three constants, Offline, Online and Loading, with no fields or methods.
 */
package com.zaldetro.games.fruitpunch.android;

enum ScoreState {
    Offline, Online, Loading
}
