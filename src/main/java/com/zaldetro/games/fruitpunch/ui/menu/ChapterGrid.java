/*
 * Grid of one chapter's levels, built once setChapter supplies a World. Each cell is a numbered
 * button showing up to three stars from saved achievements. A level is disabled and faded while
 * the level before it has no recorded success. A tap runs LoadChapter for that index.
 */
package com.zaldetro.games.fruitpunch.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.zaldetro.games.fruitpunch.core.Navigator;
import com.zaldetro.games.fruitpunch.core.Scaling2;
import com.zaldetro.games.fruitpunch.catalog.World;
import com.zaldetro.games.fruitpunch.save.SaveData;
import com.zaldetro.games.fruitpunch.core.ui2.DarkSkin;
import com.zaldetro.games.fruitpunch.core.view.PagedGrid;

class ChapterGrid extends PagedGrid {
  protected World chapter;
  private TextureAtlas atlas;
  protected DarkSkin store;
  protected Navigator listener;
  protected final TopBar navigator;

  protected ChapterGrid(TextureAtlas atlas, DarkSkin store, Navigator listener, TopBar navigator) {
    super();
    this.atlas = atlas;
    this.store = store;
    this.listener = listener;
    this.navigator = navigator;
  }

  @Override
  protected Runnable getAction(int index) {
    return new LoadChapter(this, index);
  }

  public boolean isLocked() {
    return false;
  }

  public void setChapter(World world) {
    // setChapter clears and lays out but, unlike rebuild, does not set canTap again.
    clear();
    chapter = world;
    layoutCells();
  }

  @Override
  protected Actor createItem(int index) {
    String stars = "";
    // levels holds boxed Floats that are converted to level ids. The first cell has no
    // predecessor, marked by -1, so it is never locked.
    int current_level = ((Float) chapter.levels.get(index)).intValue();
    int previous_level = index > 0 ? ((Float) chapter.levels.get(index-1)).intValue() : -1;

    // One star for each of achievement slots 0, 1 and 2; e.g. with slots 0 and 2 earned the label
    // shows "**".
    if (SaveData.getInstance()
        .hasAchievement(current_level, 0)) stars += "*";
    if (SaveData.getInstance()
        .hasAchievement(current_level, 1)) stars += "*";
    if (SaveData.getInstance()
        .hasAchievement(current_level, 2)) stars += "*";
    Button icon = store.createDefaultTextButton(""
        + (index + 1));
    icon.add(store.createLabel(1028, stars)).bottom().prefWidth(0).padBottom(Scaling2.scaleValue(-5))
        .padTop(Scaling2.scaleValue(-25)).height(Scaling2.scaleValue(35));
    if (previous_level >= 0 && 
        !SaveData.getInstance().isSuccess(previous_level)) {
      icon.setDisabled(true);
      icon.getColor().a = 0.35f;
    }
    return icon;
  }

  @Override
  protected Actor createLabel(int index) {
    return store.createDefaultLabel("");
  }

  @Override
  public void rebuild() {
    // Without a chapter, getCount would dereference null, so rebuild waits until setChapter has
    // run.
    if (chapter != null) super.rebuild();
  }

  @Override
  protected int getCount() {
    return chapter.levels.size;
  }
}
