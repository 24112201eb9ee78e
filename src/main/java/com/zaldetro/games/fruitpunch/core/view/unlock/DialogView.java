/*
 * Operations through which the unlock presenter and the purchase tasks update the dialog.
 */
package com.zaldetro.games.fruitpunch.core.view.unlock;

public interface DialogView {
    void showSpinner();

    void setMessage(String message);

    void setActionDisabled(boolean value);

    void dismiss();

    void setDetail(String value);

    void hideSpinner();
}
