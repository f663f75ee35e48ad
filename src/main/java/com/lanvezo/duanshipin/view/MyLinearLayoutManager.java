/*
 * LinearLayoutManager that changes measuring when the recycler holds scrapped views: the list then
 * takes the full width from the width spec and the height of the first item alone. Otherwise the
 * default measuring applies.
 */
package com.lanvezo.duanshipin.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyLinearLayoutManager extends LinearLayoutManager
{

    public MyLinearLayoutManager(Context context)
    {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
    {
        try
        {
            // With no scrap views, the standard LinearLayoutManager measuring is used.
            if(recycler.getScrapList() == null || recycler.getScrapList().size() == 0)
            {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                return;
            }

            // Only position 0 is measured. With a width spec of 1080 and a first item 240 px tall,
            // the list measures 1080×240 however many items follow.
            View child = recycler.getViewForPosition(0);
            if(child != null)
            {
                child.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int height = child.getMeasuredHeight();
                int width = View.MeasureSpec.getSize(widthSpec);
                setMeasuredDimension(width , height);
            }
        }
        catch (Exception e)
        {
            // Any exception is printed and the standard measuring is used for that pass.
            e.printStackTrace();
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
