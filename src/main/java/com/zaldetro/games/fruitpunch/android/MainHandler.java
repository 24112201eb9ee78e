/*
 * Plain Handler subclass; built without a Looper, it binds to the creating thread's Looper.
 */
package com.zaldetro.games.fruitpunch.android;

import android.os.Handler;

class MainHandler extends Handler {
}
