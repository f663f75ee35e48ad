/*
 * Supplies plain text tabs from a list of strings and a ViewMiddle panel built from city data.
 * Selections made in the panel are forwarded to the OnFilterSelectListener. Tab selection is shown
 * by switching the tab text between black and the stroke color.
 */
package com.lanvezo.duanshipin.ui.map;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.CityListInfo;

import java.util.List;

public class ScreenFilterAdapter extends ScreenTabAdapter {
    private Context context;
    private OnFilterSelectListener listener;

    public ScreenFilterAdapter(Context context, List<String> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    /**
     * Must be non-null before getCount or getView is called; only the constructor sets it.
     */
    private List<String> tabs;

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        TextView tab = (TextView) LayoutInflater.from(context).inflate(R.layout.ui_list_data_screen_tab, parent, false);
        tab.setText(tabs.get(position));
        tab.setTextColor(Color.BLACK);
        return tab;
    }

    @Override
    public View createPanel(ViewGroup parent, CityListInfo cityListInfo) {
        ViewMiddle listView = new ViewMiddle(context,cityListInfo);
        listView.setOnSelectListener(new ViewMiddle.OnSelectListener() {
            @Override
            public void onSelect(final String value,final int position,final int pageSize) {
                // The listener is read at tap time, so one set after createPanel still receives
                // events. The tab position is always reported as 0, and the panel's position and
                // page size go out as jump and rows.
                if (listener != null) {
                    listener.onSelect(0, value,position, pageSize);
                }
            }
        });
        return listView;
    }

    @Override
    public void onDeselected(View view) {
        ((TextView) view).setTextColor(Color.BLACK);
    }

    @Override
    public void onSelected(View view) {
        ((TextView) view).setTextColor(context.getResources().getColor(R.color.stroke_color));
    }

    @Override
    public void setOnTabSelectListener(OnFilterSelectListener onSelectListener) {
        listener = onSelectListener;
    }

    public interface OnFilterSelectListener {
        void onSelect(int position, String value,int jump,int rows);
    }

}
