/*
 * Shows a fixed list of five sort options inside a RelativeLayout inflated from view_distance,
 * with CityAdapter rendering the labels array. A tap in the adapter reports back a row position.
 * That position is mapped through the parallel values array and sent to the AreaSelectListener as
 * a value and label pair, while showText keeps the label for getShowText. A listener must be
 * registered for taps to be reported or remembered.
 */
package com.lanvezo.duanshipin.ui.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanvezo.duanshipin.R;

/**
 * 右侧距离列表
 */

public class ViewRight extends RelativeLayout implements RegionSelector {
    /**
     * Parallel to values: labels[i] is shown for values[i], so both arrays must keep the same
     * length and order.
     */
    private final String[] labels = {"距离优先", "人气优先", "好评优先", "评论优先", "服务优先"};
    private final String[] values = {"1", "2", "3", "4", "5"};
    private Context context;
    private CityAdapter  adapter;

    private String showText = "item1";
    private ListView listView;
    private String selectedValue;
    private ViewRight.AreaSelectListener onSelectListener;

    public ViewRight(Context context) {
        super(context);
        initView(context);
    }

    public ViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public ViewRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public String getShowText() {
        return showText;
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_distance, this, true);
        setBackground(getResources().getDrawable(R.drawable.choosearea_bg_right));
        listView = (ListView) findViewById(R.id.listView);

        adapter = new CityAdapter(context, labels, R.drawable.choose_item_right, R.drawable.choose_eara_item_selector);
        adapter.setTextSize(17.0f);
        // If a value is already chosen, the matching index in values is highlighted through
        // preselect, which does not redraw because setAdapter follows; for example "3" marks 好评优先.
        if(selectedValue != null){
            for(int i=0;i<values.length;i++){
                if(values[i].equals(selectedValue)){
                    adapter.preselect(i);
                    showText = labels[i];
                    break;
                }
            }
        }
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a listener the adapter still highlights the tapped row, but showText is
                // left unchanged and nothing is reported.
                if(onSelectListener != null){
                    showText = labels[position];
                    onSelectListener.onSelect(values[position], labels[position]);
                }
            }
        });

    }

    @Override
    public void reset() {
    }
    public void setOnSelectListener(AreaSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface AreaSelectListener {
        void onSelect(String key, String value);
    }
}
