/*
 * Abstract grid of tappable items in a Table that fills the group. Subclasses supply the count,
 * the item and label actors, and the action for each index. layoutCells gives each item a
 * TapListener that runs getAction(index). For Button items a tap clears canTap, and onDone,
 * rebuild or becoming visible sets it again, so only one tap starts an action until the grid is
 * re-enabled.
 */
package com.zaldetro.games.fruitpunch.core.view;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zaldetro.games.fruitpunch.core.Scaling2;

public abstract class PagedGrid extends Group implements Callback {
  private Table table;
  protected boolean canTap = true;

  @Override
  public void onDone() {
    canTap = true;
  }

  protected PagedGrid() {
    table = new Table();
    addActor(table);
    table.setFillParent(true);
  }

  // Each block is a row of items followed by a row with their labels.
  protected void layoutCells() {
    // Walks the items one row at a time; e.g. 14 items at 6 columns give blocks of 6, 6 and 2, so
    // the last row is shorter.
    for (int j = 0; j < getCount(); j += getColumns()) {
      int total = Math.min(getCount() - j, getColumns());
      for (int i = 0; i < total; ++i) {
        final Actor icon = createItem(j + i);
        icon.addListener(new TapListener(this, icon, j + i));
        sizeCell(table.add(icon));
      }
      table.row();
      for (int i = 0; i < total; ++i) {
        padCell(table.add(createLabel(j + i)));
      }
      table.row();
    }
  }

  protected Cell padCell(Cell cell) {
    // Labels sit to the right under their items and are pulled up by the negative top pad.
    return cell.right().padRight(12).padTop(-9);
  }

  protected Cell sizeCell(Cell cell) {
    return cell.width(Scaling2.scaleValue(113)).height(Scaling2.scaleValue(113));
  }

  protected abstract int getCount();

  protected abstract Actor createItem(int i);

  protected abstract Actor createLabel(int i);

  protected abstract Runnable getAction(int i);

  protected int getColumns() {
    // Columns depend on aspect ratio: 1.5 or wider gives 6, above 1.2 gives 5, otherwise 4; e.g.
    // 16:9 (about 1.78) gives 6 and 4:3 (about 1.33) gives 5.
    return Scaling2.getAspectRatio() >= 1.5f ? 6 : (Scaling2.getAspectRatio() > 1.2f ? 5 : 4);
  }

  public void rebuild() {
    // Emptying the table first keeps repeated rebuilds from appending duplicate rows.
    clear();
    layoutCells();
    canTap = true;
  }

  public void clear() {
    table.clear();
  }

  @Override
  protected void setStage(Stage stage) {
    super.setStage(stage);
    // Fills the stage whenever the grid is added; removal from a stage changes nothing.
    if (stage == null) return;
    setSize(stage.getWidth(), stage.getHeight());
  }

  @Override
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (visible) canTap = true;
  }
}
