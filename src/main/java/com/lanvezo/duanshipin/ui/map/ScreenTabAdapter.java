/*
 * Abstract contract for a tab strip whose subclasses supply the tab count, one view per tab, a
 * filter panel built from city data, and the selection listener.
 */
package com.lanvezo.duanshipin.ui.map;

import android.view.View;
import android.view.ViewGroup;

import com.lanvezo.duanshipin.model.CityListInfo;

public abstract class ScreenTabAdapter {

    public abstract int getCount();

    public abstract View getView(int position, ViewGroup parent);

    //面板
    public abstract View createPanel(ViewGroup parent,CityListInfo cityListInfo);

    /**
     * Empty by default, so tabs are not restyled unless a subclass overrides this.
     */
    public void onSelected(View view) {
    }

    public void onDeselected(View view) {

    }
    public abstract void setOnTabSelectListener(ScreenFilterAdapter.OnFilterSelectListener onSelectListener);
}
