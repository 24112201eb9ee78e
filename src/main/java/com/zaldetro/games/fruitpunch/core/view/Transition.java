/*
 * Singleton stage that plays a colour fade between two LayeredStages. show starts a run unless the
 * source is the Transition itself. The overlay fades in over half the time, then SwitchScreen
 * swaps fromScreen to the next screen. The overlay then fades out, and NotifyFinished hands the
 * next screen to the Navigator. While it runs, the Transition draws fromScreen under its own
 * overlay, forwards act to it and reports that screen's root as its own.
 */
package com.zaldetro.games.fruitpunch.core.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.zaldetro.games.fruitpunch.core.Navigator;
import com.zaldetro.games.fruitpunch.core.ui.LayeredStage;
import com.zaldetro.games.fruitpunch.core.ui.PixelActor;

public class Transition extends LayeredStage {
    private final static Transition instance = new Transition();

    protected LayeredStage fromScreen;
    protected PixelActor overlay = new PixelActor();
    private boolean finished = false;

    public static Transition show(LayeredStage from_screen, LayeredStage next_screen, float seconds, Color color, Navigator callback) {
        // If fromScreen were the instance itself, draw and act would call themselves without end,
        // so that case only returns the instance.
        if (from_screen != instance) {
            instance.start(from_screen, next_screen, seconds, color, callback);
        }
        return instance;
    }

    private Transition() {
        super();
        addActor(overlay);
    }

    // Fades the overlay in, swaps the screens while fully covered, then fades out.
    private Transition start(LayeredStage from_screen, LayeredStage next_screen, float seconds, Color color, final Navigator callback) {
        fromScreen = from_screen;

        overlay.setWidth(getWidth());
        overlay.setHeight(getHeight());
        overlay.setColor(color);
        // Alpha starts at zero so the fade-in begins from transparent; e.g. seconds 1.0 gives 0.5
        // in and 0.5 out.
        overlay.getColor().a = 0;
        overlay.clearActions();
        SequenceAction action = Actions.sequence(
                Actions.fadeIn(seconds / 2.0f),
                Actions.run(new SwitchScreen(this, next_screen, from_screen)),
                Actions.fadeOut(seconds / 2.0f),
                Actions.run(new NotifyFinished(this, callback, next_screen))
        );
        overlay.addAction(action);

        return this;
    }

    @Override
    public void activate() {
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!finished) {
            fromScreen.act(delta);
        }
    }

    @Override
    public void deactivate() {
        // The overlay is kept: the same instance fades every later transition.
    }

    @Override
    public void draw() {
        fromScreen.draw();
        super.draw();
    }

    @Override
    public Group getRoot() {
        return fromScreen.getRoot();
    }
}
