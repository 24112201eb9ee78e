/*
 * Decides whether a world has to be bought and keeps the dialog's balance text and unlock button
 * in step with the wallet. For an owned world, attemptUnlock dismisses the view and runs the
 * unlock action at once; otherwise it subscribes to the wallet. close runs during the dialog's
 * removal, restores the input processor captured at construction and unsubscribes. Purchases go
 * through PurchaseRunnable, which reads this presenter's fields directly.
 */
package com.zaldetro.games.fruitpunch.core.view.unlock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.zaldetro.games.fruitpunch.core.i18n.Translator;
import com.zaldetro.games.fruitpunch.save.SaveData;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

public class UnlockPresenter implements BalanceListener {
    protected final DialogView view;

    protected final String worldId;
    protected final Runnable onUnlock;

    protected final InputProcessor previousInput;

    public UnlockPresenter(final DialogView view, final String worldId,
            final Runnable onUnlock) {
        this.view = view;
        this.worldId = worldId;
        this.onUnlock = onUnlock;
        // Captured here so that close and the purchase tasks can restore it after purchasing sets
        // input to null.
        previousInput = Gdx.input.getInputProcessor();
    }

    public void attemptUnlock() {
        if (SaveData.getInstance().hasWorld(worldId)) {
            view.dismiss();
            onUnlock.run();
        } else {
            // addListener calls onBalanceChanged immediately with the current balance, so the
            // message is set there and then once more just below.
            Wallet.getInstance().addListener(this);
            view.setMessage(String.format(
                    Translator.translate("You have %s $EEDS."),
                    Wallet.getInstance().getBalance()));
            view.setDetail(String.format(
                    Translator.translate("Spend %d,- $EEDS to unlock"), 150));
            // For example, a balance of 120 is below 150, so the button starts disabled, and a
            // later change to 150 re-enables it in onBalanceChanged.
            if (Wallet.getInstance().getBalance() < 150) {
                view.setActionDisabled(true);
            }
        }
    }

    @Override
    public void onBalanceChanged(final int newBalance) {
        view.setMessage(String.format(
                Translator.translate("You have %s $EEDS."), newBalance));
        // This branch only enables the button and never disables it.
        if (newBalance >= 150) {
            view.setActionDisabled(false);
        }
    }

    public void close() {
        Gdx.input.setInputProcessor(previousInput);
        Wallet.getInstance().removeListener(this);
    }

    public String getUnlockLabel() {
        return Translator.translate("Unlock");
    }

    public String getEarnLabel() {
        return Translator.translate("Earn $EEDS");
    }

    public String getBuyLabel() {
        return Translator.translate("Buy $EEDS");
    }

    public Runnable createBuyRunnable() {
        return new PurchaseRunnable(this);
    }

    public void openStore() {
        ValueUtil.getAssets().showOffers();
    }
}
