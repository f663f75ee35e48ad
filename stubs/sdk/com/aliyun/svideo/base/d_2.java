// Stand-in for the Aliyun short-video UI kit's action config (not served by any registry), under the
// shortened name its callers use: d_2 = AliyunSvideoActionConfig, a() = getInstance(), b() = getAction().
package com.aliyun.svideo.base;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    private final a_2 action = new a_2();

    public static d_2 a() {
        return INSTANCE;
    }

    public a_2 b() {
        return action;
    }
}
