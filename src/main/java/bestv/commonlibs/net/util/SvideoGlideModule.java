package bestv.commonlibs.net.util;

import com.bumptech.glide.c.a_2;


public final class SvideoGlideModule extends a_2 {
}
