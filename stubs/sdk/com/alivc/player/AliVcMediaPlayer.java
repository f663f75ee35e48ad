// Stand-in for the Aliyun player SDK's com.alivc.player.AliVcMediaPlayer (not served by any registry):
// only the one-time init the app calls at start. There is no native player to load here.
package com.alivc.player;

import android.content.Context;

public class AliVcMediaPlayer {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
