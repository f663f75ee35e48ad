// Stand-in for the Aliyun short-video music module's music file bean (not served by any registry),
// under the shortened names its callers use: c_2 = MusicFileBean; g = id, b = title, c = description,
// j = url.
package com.aliyun.apsaravideo.music.music;

public class c_2 {
    public String g;
    public String b;
    public String c;
    public String j;
}
