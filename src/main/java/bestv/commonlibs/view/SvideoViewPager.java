package bestv.commonlibs.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 视频页的 ViewPager，可临时禁止滑动
 */
public class SvideoViewPager extends NoScrollViewPager {

    public SvideoViewPager(Context context) {
        super(context);
    }

    public SvideoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        setPagingEnabled(scroll);
    }
}
