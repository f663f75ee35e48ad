/*
 * Static certification hook that SettingActivity calls with itself as the Context when the
 * certification row is tapped.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.content.Context;

public class CertificationJump {
    public static void open(Context context) {
    }
}
