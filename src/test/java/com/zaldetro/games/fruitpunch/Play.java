package com.zaldetro.games.fruitpunch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.zaldetro.games.fruitpunch.catalog.StringTable;
import com.zaldetro.games.fruitpunch.core.view.unlock.Wallet;
import com.zaldetro.games.fruitpunch.game.elements.actors.Fruit;
import com.zaldetro.games.fruitpunch.game.level.GameLevel;
import com.zaldetro.games.fruitpunch.hud.GameBoardActor;
import com.zaldetro.games.fruitpunch.start.GameHost;

import com.zaldetro.games.fruitpunch.save.SaveData;


import java.lang.reflect.Field;

/** Drives the running game as a player would: taps on what the screen shows. */
public class Play {
    public final GameHost host;

    /**
     * Boots to the main menu. Singletons of an earlier test in this JVM are dropped first, as a
     * new process would start without them.
     */
    public Play() {
        // The default screen is portrait, 480 wide and 800 high.
        this("480x800");
    }

    /** Boots to the main menu on a screen of the given size, as 800x480. */
    public Play(String size) {
        // Gdx.files is null until a game has booted in this JVM. Before that, there are no
        // singletons to drop.
        if (Gdx.files != null) {
            forget(SaveData.class);
            forget(Wallet.class);
            forget(StringTable.class);
        }
        host = new GameHost(size);
        // Runs eight seconds of game time, which is expected to reach the main menu.
        host.run(8);
    }

    private static void forget(Class<?> singleton) {
        try {
            // Each listed class must hold its singleton in a static field named "instance". Any
            // other name fails here with IllegalStateException.
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Stage stage() {
        // Assumes the stage itself is the input processor. Any other processor fails this cast.
        return (Stage) Gdx.input.getInputProcessor();
    }

    public <T extends Actor> T find(Class<T> type) {
        return find(stage().getRoot(), type, null);
    }

    /** A visible actor of the type that shows the text (a label, or a text button's label). */
    public <T extends Actor> T find(Class<T> type, String text) {
        return find(stage().getRoot(), type, text);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Actor> T find(Actor actor, Class<T> type, String text) {
        // An invisible actor hides its whole subtree. The search is depth first and returns the
        // first match in child order.
        if (!actor.isVisible()) {
            return null;
        }
        if (type.isInstance(actor) && (text == null || text.equals(textOf(actor)))) {
            return (T) actor;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                T found = find(child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String textOf(Actor actor) {
        // Text is compared after trimming, so padded labels still match.
        return actor instanceof TextButton ? ((TextButton) actor).getText().toString().trim()
                : actor instanceof Label ? ((Label) actor).getText().toString().trim() : null;
    }

    /** Taps the middle of the actor and lets the game run a second. */
    public void tap(Actor actor) {
        // Converts the actor's centre from local to stage coordinates, then to screen coordinates,
        // with y down, as a real touch would arrive.
        Vector2 at = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        host.tap(at.x, at.y);
        host.run(1);
    }

    public Dialog dialog() {
        return host.dialog();
    }

    public View view(String id) {
        Dialog dialog = dialog();
        // Looks the view id up by its resource name in the app's package. getIdentifier returns 0
        // for an unknown name.
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()));
    }

    /** Clicks a view of the showing native dialog. */
    public void click(String id) {
        view(id).performClick();
        host.run(1);
    }

    /** Steps through the tutorial dialog until it closes. */
    public void readTutorial() {
        while (dialog() != null) {
            click("tutorialSwitcher");
        }
    }

    /** The activity that the game started last, if any. */
    public Intent started() {
        return shadowOf(host.activity).getNextStartedActivity();
    }

    /** Puts a field fruit of the type, at rest, into the running level, as the game drops one. */
    public Fruit fruit(int type, float x, float y) {
        Fruit fruit = level().spawnActor(null, new Vector2(x, y), type, false, true, -1);
        // Zeroed so the fruit starts at rest whatever speed the spawn gave it.
        fruit.getBody().setLinearVelocity(0, 0);
        return fruit;
    }

    public GameLevel level() {
        return find(GameBoardActor.class).getSession();
    }
}
