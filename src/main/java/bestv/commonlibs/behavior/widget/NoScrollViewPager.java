package bestv.commonlibs.behavior.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可禁止滑动翻页的 ViewPager
 */
public class NoScrollViewPager extends bestv.commonlibs.view.NoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        setPagingEnabled(!noScroll);
    }
}
