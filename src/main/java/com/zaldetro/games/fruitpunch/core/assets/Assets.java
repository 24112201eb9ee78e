package com.zaldetro.games.fruitpunch.core.assets;

import com.zaldetro.games.fruitpunch.core.view.unlock.BalanceListener;
import com.zaldetro.games.fruitpunch.core.view.unlock.PurchaseListener;
import com.zaldetro.games.fruitpunch.game.Transformer;

/**
 * What the game asks of the platform it runs on: toasts, language and ids, ads, the $EEDS
 * balance and spending, and the native dialog host.
 */
public interface Assets {
    void onResume();

    /** Spends the amount of $EEDS; the listener hears whether it went through. */
    void requestOffers(int amount, PurchaseListener listener);

    /** The listener hears every fresh balance, or -1 when none could be had. */
    void addListener(BalanceListener listener);

    /** The transformers get the banner's height once it is laid out. */
    void addBannerHeightListener(Transformer transformer);

    void setPremium(boolean premium);

    /** Installs the platform's dialog host. */
    void installDialogHost();

    void showToast(String message);

    String getLanguage();

    /**
     * The menu calls this on each activation, and only when the screen is not in portrait.
     */
    void showAdsIfFree();

    void maybeShowAd();

    /** Asks for the current balance. */
    void registerTapjoyListener();

    /** Opens the offer wall where $EEDS are earned. */
    void showOffers();

    void hideAds();

    void requestAd();

    void onAdClosed();

    String getAndroidId();

    int getVersionCode();
}
