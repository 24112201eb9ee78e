/* Stand-in for the Tapjoy SDK (not served by any registry), under the name the game uses: hears about points earned. */
package com.tapjoy;

public interface v {
    void a(int amount);
}
