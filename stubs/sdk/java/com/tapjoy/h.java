/* Stand-in for the Tapjoy SDK (not served by any registry), under the name the game uses: hears how an award of points ended. */
package com.tapjoy;

public interface h {
    void a(String currencyName, int total);

    void a(String error);
}
