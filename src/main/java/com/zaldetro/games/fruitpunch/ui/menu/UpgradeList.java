/*
 * Shows a paged grid of worlds, with an icon button and a completion label for each, refreshed
 * from save data on rebuild. createItem compares the previous world's achievement count with each
 * world's fee. Worlds with saved progress or enough achievements look normal. Partly earned worlds
 * get a progress bar and are recorded in unlockedIds, and worlds with nothing earned are disabled.
 * getAction turns a recorded index into a PurchaseRunnable and any other index into an
 * OpenLevelEvent.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.zaldetro.games.fruitpunch.core.Scaling2;
import com.zaldetro.games.fruitpunch.catalog.World;
import com.zaldetro.games.fruitpunch.save.SaveData;
import com.zaldetro.games.fruitpunch.core.view.PagedGrid;
import com.zaldetro.games.fruitpunch.core.ui2.DarkSkin;
import com.zaldetro.games.fruitpunch.core.ui.StageDrawer;

class UpgradeList extends PagedGrid {
    protected final Array items;
    private final TextureAtlas atlas;
    protected final DarkSkin factory;
    protected final TopBar header;
    private final Array unlockedIds = new Array();

    protected UpgradeList(TextureAtlas atlas, DarkSkin factory, TopBar shopTop) {
        this.atlas = atlas;
        this.factory = factory;
        this.header = shopTop;
        // items follows the World catalogue in index order, so grid index i holds World.get(i).
        items = new Array(World.count());
        for (int i = 0; i < World.count(); i++) {
            items.add(World.get(i));
        }
    }

    private void disableButton(Button item) {
        item.setDisabled(true);
        // Disabled items are dimmed to 35% opacity.
        item.getColor().a = 0.35f;
    }

    private void showProgress(Button item, int chapterId, int countAchievements, int fees) {
        // Recording the index makes getAction return a PurchaseRunnable for this item.
        unlockedIds.add(chapterId);
        ((Actor) item.getChildren().get(0)).getColor().a = 0.35f;
        StageDrawer.wrapActor(item, factory.createImage(10)).padLeft(-9f).padTop(-9f);
        Drawable back = factory.getDrawable(11);
        back.setMinHeight(Scaling2.scaleValue(10));
        back.setMinWidth(Scaling2.scaleValue(80));
        Group knob = new Group();
        knob.setWidth(Scaling2.scaleValue(80f));
        knob.addActor(new Image(back));
        Drawable front = factory.getDrawable(12);
        front.setMinHeight(Scaling2.scaleValue(10));
        // The filled width is the earned share of the fee: 3 of 6 achievements fills 40 of the 80
        // scaled units.
        front.setMinWidth(Scaling2.scaleValue(countAchievements * (80f) / fees));
        knob.addActor(new Image(front));
        StageDrawer.wrapActor(item, knob).padBottom(Scaling2.scaleValue(8) + 9f).padRight(9f).bottom();
    }

    @Override
    protected Runnable getAction(int index) {
        return unlockedIds.contains(index, false) ? new PurchaseRunnable(this, index) : new OpenLevelEvent(this, index);
    }

    @Override
    protected Actor createItem(int index) {
        TextureRegionDrawable iconImage = new TextureRegionDrawable(atlas.findRegion(((World) items.get(index)).icon));
        // Fits the icon into an 80x80 scaled box, then the min clamps it to its natural size so it
        // is never enlarged. A 40x20 icon fits to 80x40 and is clamped back to 40x20.
        Vector2 upgradeIconDimensions = Scaling.fit.apply(iconImage.getMinWidth(), iconImage.getMinHeight(), Scaling2.scaleValue(80), Scaling2.scaleValue(80));
        upgradeIconDimensions.set(Math.min(upgradeIconDimensions.x, iconImage.getMinWidth()), Math.min(upgradeIconDimensions.y, iconImage.getMinHeight()));
        iconImage.setMinWidth(upgradeIconDimensions.x);
        iconImage.setMinHeight(upgradeIconDimensions.y);
        Button result = factory.createDrawableButton(iconImage);
        // The first world has no predecessor, so it skips the fee check and stays enabled.
        if (index > 0) {
            int listIndex = index;
            // Achievements are counted over the previous world's levels and compared with this
            // world's fee.
            int countAchievements = SaveData.getInstance().countAchievements(((World) items.get(listIndex - 1)).levels);
            // Saved progress for this world wins over the fee check.
            if (SaveData.getInstance().hasWorld(((World) items.get(listIndex)).progressKey())) {
                unlockedIds.removeValue(index, false);
            } else if (((World) items.get(listIndex)).fees > countAchievements) {
                if (countAchievements > 0) {
                    showProgress(result, index, countAchievements, ((World) items.get(listIndex)).fees);
                } else {
                    disableButton(result);
                }
            }
        }
        return result;
    }

    @Override
    protected Actor createLabel(int index) {
        // The label reads as the percentage followed by " %", for example "50 %".
        return factory.createDefaultLabel(new StringBuilder().append(percentFor(index)).append(" %").toString());
    }

    @Override
    public void rebuild() {
        // Cleared first so that ids recorded by an earlier build don't carry over.
        unlockedIds.clear();
        super.rebuild();
    }

    @Override
    protected int getCount() {
        return World.count();
    }

    public int percentFor(int index) {
        // Three achievements per level count as 100%. For example, 18 achievements over 12 levels
        // give 100 * 18 / 12 / 3 = 50, and the int cast truncates.
        return (int) (100f * SaveData.getInstance().countAchievements(((World) items.get(index)).levels) / ((World) items.get(index)).levels.size / 3f);
    }

    public int averagePercent() {
        int sum = 0;
        for (int i = 0; i < items.size; i++) {
            sum += percentFor(i);
        }
        // Plain mean of the per-world percentages, truncated. With no worlds, 0 / 0 gives NaN,
        // which casts to 0.
        return (int) (((float) sum) / items.size);
    }
}
