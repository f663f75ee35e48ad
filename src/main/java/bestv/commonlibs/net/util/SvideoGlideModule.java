/*
 * Annotated Glide application module with no overrides, so Glide keeps its default configuration.
 */
package bestv.commonlibs.net.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;


@GlideModule
public final class SvideoGlideModule extends AppGlideModule {
}
