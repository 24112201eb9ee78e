/*
 * Static helpers for scene2d layout and a debug overlay. wrapActor centers actors in full-size
 * tables that remove themselves once emptied. drawDebug walks a stage's actor tree according to
 * debugFlags, outlining actors, labeling them by class and switching tables to debug lines, and
 * uses TransformGroup matrices so children are drawn in their group's coordinates.
 */
package com.zaldetro.games.fruitpunch.core.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.HashSet;

public class StageDrawer {
    private static Drawable outlineDrawable;
    private static BitmapFont debugFont;
    /**
     * Tables already switched to debug, so debug() and layout() run once per table.
     */
    private static HashSet debuggedTables;
    private static DebugFlags debugFlags = DebugFlags.OFF;

    public static Cell wrapActor(Group group, Actor actor) {
        Table table = new AutoRemoveTable();
        table.setFillParent(true);
        group.addActor(table);

        // expand gives the cell all spare space in the full-size table, so the actor sits centered
        // in the group.
        return table.add(actor).expand();
    }

    public static Cell wrapActors(Group group, Actor... actors) {
        Table table = new AutoRemoveTable();
        for (Actor actor : actors) {
            table.add(actor);
        }
        // The actors share one row of an inner table, which is then centered like a single actor.
        return wrapActor(group, table);
    }

    public static Matrix4 getTransform(Group group) {
        return new TransformGroup(group).getTransform();
    }

    private static void drawDebugActor(Batch spriteBatch, Actor actor, boolean drawChildren) {
        // Returns at once when debugFlags is OFF or the actor is hidden, skipping its children
        // too.
        if (!debugFlags.hasFlag(DebugFlags.OFF) && actor.isVisible()) {
            if (debugFlags.hasFlag(DebugFlags.ACTORS)) {
                outlineDrawable.draw(spriteBatch, actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
                // The class name is drawn 20 units above the actor's y.
                debugFont.draw(spriteBatch, actor.getClass().getSimpleName(), actor.getX(), actor.getY() + 20);
            }

            if (drawChildren) {
                if (actor instanceof Group) {
                    if (actor instanceof Table) {
                        if (debuggedTables == null) {
                            debuggedTables = new HashSet();
                        }
                        Table table = (Table) actor;
                        if (!debuggedTables.contains(table)) {
                            table.debug();
                            table.layout();
                            debuggedTables.add(table);
                        }
                    }

                    Group group = (Group) actor;

                    Matrix4 matrix = null;
                    if (debugFlags.hasFlag(DebugFlags.ACTORS)) {
                        matrix = getTransform(group);
                        // Multiplying in the group's local transform lets children, whose
                        // coordinates are relative to the group, be drawn in place.
                        spriteBatch.setTransformMatrix(spriteBatch.getTransformMatrix().mul(matrix)); //push batch
                    }
                    for (Actor child : group.getChildren()) {
                        drawDebugActor(spriteBatch, child, true);
                    }
                    if (debugFlags.hasFlag(DebugFlags.ACTORS)) {
                        // Multiplying by the inverse undoes the push, so later siblings draw with
                        // the parent's matrix.
                        spriteBatch.setTransformMatrix(spriteBatch.getTransformMatrix().mul(matrix.inv())); //pop batch
                    }
                }
            }
        }
    }

    public static void drawDebug(Stage stage) {
        if (!debugFlags.hasFlag(DebugFlags.OFF)) {
            if (debugFlags.hasFlag(DebugFlags.ACTORS)) {
                // The batch is opened only for ACTORS, the one mode that draws with it.
                stage.getBatch().begin();
            }
            drawDebugActor(stage.getBatch(), stage.getRoot(), true);
            if (debugFlags.hasFlag(DebugFlags.ACTORS)) {
                stage.getBatch().end();
            }
            if (debugFlags.hasFlag(DebugFlags.TABLE_LINES)) {
                // TABLE_LINES turns on the stage's own debug drawing for every actor.
                stage.setDebugAll(true);
            }
        }
    }

    public static void centerHorizontally(Actor actor) {
        // Uses the scaled width and the stage width, so the actor must already be on a stage.
        actor.setX(actor.getStage().getWidth() / 2 - actor.getWidth() * actor.getScaleX() / 2);
    }

    public static void centerVertically(Actor actor) {
        actor.setY(actor.getStage().getHeight() / 2 - actor.getHeight() * actor.getScaleY() / 2);
    }

    public static void centerActor(Actor actor) {
        centerHorizontally(actor);
        centerVertically(actor);
    }
}
