package com.zaldetro.games.fruitpunch.core;

import com.zaldetro.games.fruitpunch.core.ui.LayeredStage;

public interface Navigator {
    /**
     * Show the main menu.
     */
    void showMenu();

    /**
     * Show a level from the level list, selected by world and level index.
     */
    void showLevel(int worldIndex, int levelIndex);

    /**
     * Show a specific screen and set it as input processor
     * @param screen The screen to show
     * @param switchInput If true, then call activate() on the screen
     */
    void setScreen(LayeredStage screen, boolean switchInput);

    /**
     * Advance to the next level if one exists, otherwise go back to the menu.
     */
    void advance();

    /**
     * Starts a level by its level number rather than a world/level pair, and the pair is cleared
     * so advance() returns to the menu afterwards.
     */
    void showLevelFresh(int levelIndex, int mode);

    /**
     * Returns to the menu without restarting the menu music that showMenu() plays.
     */
    void showMenuAgain();

    void confirmExit();
}
