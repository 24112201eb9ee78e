/*
 * Builds the splash layout from a scaled splash image and an advice image. Both start fully
 * transparent and fade in over one second after a one-second delay. The splash image's action
 * chain then holds for another second and runs ShowMenuRunnable. Sizing and placement wait until
 * the view joins a stage, because they depend on the stage's size.
 */
package com.zaldetro.games.fruitpunch.core.view.splash;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zaldetro.games.fruitpunch.core.Navigator;
import com.zaldetro.games.fruitpunch.core.Scaling2;
import com.zaldetro.games.fruitpunch.core.ui2.DarkSkin;
import com.zaldetro.games.fruitpunch.core.ui.StageDrawer;
import com.zaldetro.games.util.action.GameActions;

public class SplashView extends Group {
    private Image splashImage;
    private Image adviceImage;

    public SplashView(final TextureAtlas atlas, final Navigator navigator) {
        splashImage = new Image(atlas.findRegion("splash"));
        Scaling2.scaleActor(splashImage, 400, 250);

        splashImage.getColor().a = 0f;
        adviceImage = new Image(atlas.findRegion("advice"));
        adviceImage.getColor().a = 0f;

        adviceImage.addAction(GameActions.sequence(GameActions.delay(1f),
                GameActions.fadeIn(1f)));
        // Timing: 1 s delay, 1 s fade-in, 1 s hold, then the switch to the menu at about 3 s after
        // the actions start.
        splashImage.addAction(Actions.sequence(Actions.delay(1f),
                Actions.fadeIn(1f), Actions.delay(1f),
                Actions.run(new ShowMenuRunnable(this, navigator))));

        // SplashScreen copies this colour onto its root.
        getColor().set(DarkSkin.colorBackground);
        addActor(splashImage);
    }

    @Override
    protected void setStage(final Stage stage) {
        super.setStage(stage);
        // Removal from a stage (Stage.dispose removes every actor) leaves the layout as it is.
        if (stage == null) return;
        setWidth(stage.getWidth());
        setHeight(stage.getHeight());
        StageDrawer.centerActor(splashImage);
        // Width is pickScaled(360, 300), and height keeps the advice image's aspect ratio. For
        // example, a 200 by 100 source at width 360 gets height 180. The image is anchored bottom
        // centre, 10 units up.
        StageDrawer.wrapActor(this, adviceImage).size(
                Scaling2.pickScaled(360f, 300f),
                adviceImage.getHeight() / adviceImage.getWidth() *
                Scaling2.pickScaled(360f, 300f)).center().bottom().padBottom(10f);
    }
}
