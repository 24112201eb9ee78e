/* Stand-in for the Tapjoy SDK (not served by any registry), under the name the game uses: hears the current balance. */
package com.tapjoy;

public interface aj {
    void a(String currencyName, int total);

    void a(String error);
}
