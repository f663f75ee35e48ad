/*
 * Backs a single-choice text list from either a List or an array of strings and tracks the chosen
 * row by its text. Each row stores its position as a tag. One shared click handler reads it back,
 * marks the row selected, redraws, and forwards the position to an OnItemClickListener. The
 * selected row gets a drawable loaded once; other rows get a background resource resolved on every
 * draw.
 */
package com.lanvezo.duanshipin.ui.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CityAdapter extends ArrayAdapter<String> {
    private OnItemClickListener listener;
    private View.OnClickListener clickListener;
    private Context context;
    private List<String> items;
    private String[] itemArray;

    /**
     * -1 means nothing is chosen; the highlighting itself is driven by selectedText, not by this
     * index.
     */
    private int selectedPosition = -1;
    private String selectedText ="";
    private Drawable selectedBackground;
    private int normalBackground;
    private float textSize;

    /**
     * Only one of items and itemArray is set, depending on the constructor; the other stays null,
     * and every lookup checks items first.
     */
    public CityAdapter(Context context, List<String> items,int  selectedBackground,int normalBackground) {
        super(context, R.layout.item_video, items);
        this.context = context;
        this.items = items;
        this.selectedBackground  = this.context.getResources().getDrawable(selectedBackground);
        this.normalBackground = normalBackground;
        initClickListener();
    }
    public CityAdapter(Context context,String itemArray [],int  selectedBackground,int normalBackground) {
        super(context, R.layout.item_video, itemArray);
        this.context = context;
        this.itemArray = itemArray;
        this.selectedBackground  = this.context.getResources().getDrawable(selectedBackground);
        this.normalBackground = normalBackground;
        initClickListener();
    }

    private void initClickListener(){
        clickListener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The position comes from the tag that getView put on the row, so the row must
                // have been drawn by this adapter.
                selectedPosition = (Integer) view.getTag();
                select(selectedPosition);
                if(listener != null){
                    listener.onItemClick(view, selectedPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
    }

    /**
     * Positions past the end are ignored entirely, leaving the previous selection in place and
     * skipping the redraw.
     */
    public void select(int position) {
        if(items != null && position < items.size()) {
            selectedPosition = position;
            selectedText = items.get(position);
            notifyDataSetChanged();
        }else if(itemArray != null && position < itemArray.length){
            selectedPosition = position;
            selectedText = itemArray[position];
            notifyDataSetChanged();
        }

    }
    /**
     * Like select but without redrawing, for use before the adapter is attached; the index is
     * stored even when out of range, while the text is only updated for a valid one.
     */
    public void  preselect(int position){
        selectedPosition= position;
        if(items != null && position < items.size()) {
            selectedText = items.get(position);
        }else if(itemArray != null && position < itemArray.length){
            selectedText = itemArray[position];
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text;
        if (convertView == null) {
            text = (TextView) LayoutInflater.from(context).inflate(R.layout.choose_item, parent, false);
        } else {
            text = (TextView) convertView;
        }

        text.setTag(position);
        String item = "";
        if(items != null) {
            if ( position < items.size()) {
                item= (items.get(position));
            }
        }else if(itemArray != null && position < itemArray.length) {
            item = (itemArray[position]);
        }

        // Any label containing 不限 shows just 不限, but the highlight check below still compares the
        // full label.
        if (item.contains("不限")) {
            text.setText("不限");
        } else {
            text.setText(item);
        }
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // Matching by text means every row with the same label as the selection is highlighted, so
        // duplicated entries both light up.
        if(selectedText != null && selectedText.equals(item)){
            text.setBackground(selectedBackground);
        }else{
            text.setBackground(context.getResources().getDrawable(normalBackground));
        }
        text.setPadding(20, 0, 0, 0);
        text.setOnClickListener(clickListener);
        return text;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        listener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int index);
    }
}
