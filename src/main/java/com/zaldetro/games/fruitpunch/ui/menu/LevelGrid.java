/*
 * Arcade menu grid listing every ArcadeLevel with a scaled icon and its title. createItem puts
 * each level in one of three states. Level -1 is a disabled placeholder, and a level whose
 * progressKey is saved is plain. Any other level is dimmed, marked and recorded in selected.
 * getAction reads that same state, so cells must be built before taps: -1 runs EnableTaps,
 * recorded indices run OpenLevel and the rest run LoadLevel.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.zaldetro.games.fruitpunch.core.Navigator;
import com.zaldetro.games.fruitpunch.core.Scaling2;
import com.zaldetro.games.fruitpunch.catalog.ArcadeLevel;
import com.zaldetro.games.fruitpunch.save.SaveData;
import com.zaldetro.games.fruitpunch.core.ui2.DarkSkin;
import com.zaldetro.games.fruitpunch.core.ui.StageDrawer;
import com.zaldetro.games.fruitpunch.core.view.PagedGrid;

class LevelGrid extends PagedGrid {

  protected final Array<ArcadeLevel> levels;
  /**
   * Indices of marked cells as boxed Integers; each createItem call brings them in line with
   * SaveData.
   */
  private final Array selected = new Array();
  private final TextureAtlas atlas;
  protected final DarkSkin store;
  protected Navigator listener;
  protected final TopBar navigator;

  protected LevelGrid(TextureAtlas atlas, DarkSkin store, Navigator listener, TopBar navigator) {
    super();
    this.atlas = atlas;
    this.store = store;
    this.listener = listener;
    this.navigator = navigator;

    // Sized to the catalogue count up front, so adding all the levels does not grow the array.
    levels = new Array<ArcadeLevel>(ArcadeLevel.count());
    for (int j = 0; j < ArcadeLevel.count(); ++j) {
      levels.add(ArcadeLevel.get(j));
    }
  }

  // Dims the icon and places a marker over it.
  private void markSolved(Button icon, int index) {
    // Adding the index here is what makes getAction choose OpenLevel for this cell; it is added
    // once however often the grid is rebuilt, so one removal unlocks it.
    if (!selected.contains(index, false)) selected.add(index);
    // Lowers only the first child's alpha, leaving the button itself opaque.
    icon.getChildren().get(0).getColor().a = 0.35f;
    StageDrawer.wrapActor(icon, store.createImage(10)).padLeft(-9).padTop(-9);
  }

  @Override
  protected Runnable getAction(int i) {
    return levels.get(i).level == -1 ? new EnableTaps(this) : (selected
        .contains(i, false) ? new OpenLevel(this, i) : new LoadLevel(this, i));
  }

  @Override
  protected int getCount() {
    return ArcadeLevel.count();
  }

  @Override
  protected Actor createItem(int index) {
    TextureRegionDrawable texture = new TextureRegionDrawable(
        atlas.findRegion(levels.get(index).icon));
    // Fits the icon into an 80-unit square keeping its aspect, then never enlarges it. For
    // example, with scaleValue(80) equal to 80, a 200x100 region becomes 80x40, while a 40x30
    // region stays 40x30.
    Vector2 fit = Scaling.fit.apply(texture.getMinWidth(), texture.getMinHeight(),
        Scaling2.scaleValue(80), Scaling2.scaleValue(80));
    fit.set(Math.min(fit.x, texture.getMinWidth()),
        Math.min(fit.y, texture.getMinHeight()));
    texture.setMinWidth(fit.x);
    texture.setMinHeight(fit.y);
    Button icon = store.createDrawableButton(texture);
    if (levels.get(index).level == -1) {
      // Removing here keeps selected in step when a level's state changes between rebuilds.
      selected.removeValue(index, false);
      icon.setDisabled(true);
    } else if (SaveData.getInstance()
        .hasWorld(levels.get(index).progressKey())) {
      selected.removeValue(index, false);
    } else {
      markSolved(icon, index);
    }
    return icon;
  }

  @Override
  protected Actor createLabel(int index) {
    return store.createDefaultLabel(levels.get(index).title);
  }

}
