package com.zaldetro.games.fruitpunch.core.events;

import com.badlogic.gdx.utils.Array;

/**
 * What the game asks of the platform's score, achievement and store services; every method must be
 * implemented.
 */
public interface Callbacks {

    void onStarCountChanged(int starCount);

    void submitScore(int score, int mode);

    void showGameItems(String... tags);

    boolean onItems(Array items);

    void openFacebook();

    void showLeaderboards(int mode);

    void showEntryScreen();

    void onBombExploded();

    void onIceBroken();
}
