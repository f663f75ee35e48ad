// Stand-in for waynell VideoListPlayer's
// com.waynell.videolist.visibility.calculator.SingleListViewItemActiveCalculator (not served by any
// registry): keeps one row of a list active, the laid-out row showing the largest share of itself. It
// picks again whenever scrolling stops, and while scrolling once the active row is less than
// 70 per cent visible.
package com.waynell.videolist.visibility.calculator;

import android.graphics.Rect;
import android.view.View;

import com.waynell.videolist.visibility.scroll.ItemsPositionGetter;
import com.waynell.videolist.visibility.scroll.ItemsProvider;

public class SingleListViewItemActiveCalculator {
    private static final int MIN_VISIBLE_PERCENT = 70;

    private final DefaultSingleItemCalculatorCallback callback;
    private final ItemsProvider itemsProvider;
    private final ItemsPositionGetter positionGetter;
    private final Rect rect = new Rect();
    private int activePosition = -1;

    public SingleListViewItemActiveCalculator(DefaultSingleItemCalculatorCallback callback,
            ItemsProvider itemsProvider, ItemsPositionGetter positionGetter) {
        this.callback = callback;
        this.itemsProvider = itemsProvider;
        this.positionGetter = positionGetter;
    }

    public void onScrolled(int scrollState) {
        if (activePosition < 0 || visiblePercent(positionGetter.getViewAt(activePosition)) < MIN_VISIBLE_PERCENT) {
            calculate();
        }
    }

    public void onScrollStateIdle() {
        calculate();
    }

    private void calculate() {
        int size = itemsProvider.listItemSize();
        int first = Math.max(0, positionGetter.getFirstVisiblePosition());
        int last = Math.min(size - 1, positionGetter.getLastVisiblePosition());
        int best = -1;
        int bestPercent = 0;
        for (int position = first; position <= last; position++) {
            int percent = visiblePercent(positionGetter.getViewAt(position));
            if (percent > bestPercent) {
                best = position;
                bestPercent = percent;
            }
        }
        if (best < 0 || best == activePosition) {
            return;
        }
        if (activePosition >= 0 && activePosition < size) {
            callback.deactivateCurrentItem(itemsProvider.getListItem(activePosition),
                    positionGetter.getViewAt(activePosition), activePosition);
        }
        activePosition = best;
        callback.activateNewCurrentItem(itemsProvider.getListItem(best), positionGetter.getViewAt(best), best);
    }

    private int visiblePercent(View view) {
        if (view == null || view.getHeight() == 0 || !view.getLocalVisibleRect(rect)) {
            return 0;
        }
        return rect.height() * 100 / view.getHeight();
    }
}
