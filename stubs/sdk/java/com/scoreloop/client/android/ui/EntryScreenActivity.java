/* Stand-in for the Scoreloop SDK (not served by any registry): the service's screen, shown empty. */
package com.scoreloop.client.android.ui;

import android.app.Activity;

public class EntryScreenActivity extends Activity {
}
