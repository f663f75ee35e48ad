/*
 * A two-column region picker: the left list shows provinces, and the right list shows the cities
 * of the chosen province, taken from cityMap by province index. Picking a province refills cities
 * in place. Picking a city stores its name in showText and reports the name, province index and
 * city index to the listener. The context-only constructor fills ten placeholder provinces of
 * fifteen cities each. The other two constructors leave the lists empty, since initData only logs.
 */
package com.lanvezo.duanshipin.ui.map;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.CityListInfo;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 地区选择的封装布局
 * 
 */
public class ViewMiddle extends LinearLayout implements RegionSelector
{
	private ListView provinceList, cityList;

	private ArrayList<String> provinces = new ArrayList<String>();
	private LinkedList<String> cities = new LinkedList<String>();

	/**
	 * Keyed by province index. The click guard compares the index with size(), so the keys must
	 * run from 0 without gaps.
	 */
	private SparseArray<LinkedList<String>> cityMap = new SparseArray<LinkedList<String>>();

	private CityAdapter provinceAdapter, cityAdapter;

	// 显示的文字
	private String showText = "不限";

	// 选择的id
	private int provinceIndex = -1, cityIndex = -1;

	/**
	 * This is only updated by province clicks, so it stays 0 if a city is picked without choosing
	 * a province first.
	 */
	private int selectedProvince = 0;

	private OnSelectListener selectListener;

	public ViewMiddle(Context context)
	{
		super(context);

		// For example, index 2 adds the province "2行" with the cities "2行0列" through "2行14列".
		for(int index = 0 ; index < 10 ; index ++){
			provinces.add(index + "行");
			LinkedList<String> citys = new LinkedList<String>();
			for(int index2 = 0 ; index2 < 15 ; index2 ++){
				citys.add(index + "行" + index2 + "列");
			}
			cityMap.put(index,citys);
		}
		initViews(context);
	}

	public ViewMiddle(Context context, CityListInfo data) {
		super(context);

		// Setting both indices to 0 makes initViews preselect the first row of each list.
		provinceIndex = 0;
		cityIndex = 0;
		initData(data);
		initViews(context);
	}

	public ViewMiddle(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		initViews(context);
	}

	public void initData(CityListInfo data)
	{
		Log.e("sss","sss initData data="+data.districts.size());
	}

	private void initViews(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_region, this, true);
		provinceList = (ListView) findViewById(R.id.listView);

		cityList = (ListView) findViewById(R.id.listView2);

		setBackgroundDrawable(getResources().getDrawable(
				R.drawable.choosearea_bg_left));

		provinceAdapter = new CityAdapter(context, provinces,
				R.drawable.choose_item_selected,
				R.drawable.choose_eara_item_selector);

		provinceAdapter.setTextSize(17);

		if (provinceIndex >= 0)
		{
			provinceAdapter.preselect(provinceIndex);
		}

		provinceList.setAdapter(provinceAdapter);
		provinceAdapter
				.setOnItemClickListener(new CityAdapter.OnItemClickListener()
				{
					@Override
					public void onItemClick(View view, int index)
					{
						// A click whose index has no entry in cityMap is ignored, and the city
						// list stays unchanged.
						if (index < cityMap.size())
						{
							cities.clear();
							cities.addAll(cityMap.get(index));
							cityAdapter.notifyDataSetChanged();
							selectedProvince = index;
						}
					}
				});
		// A provinceIndex of -1 (the default) loads province 0's cities. With the placeholder data
		// this gives "0行0列" through "0行14列".
		if (cityMap.size() > 0 && provinceIndex < cityMap.size())
		{
			if (provinceIndex < 0)
			{
				cities.addAll(cityMap.get(provinceIndex + 1));
			}
			else
			{
				cities.addAll(cityMap.get(provinceIndex));
			}
		}
		
		cityAdapter = new CityAdapter(context, cities, R.drawable.choose_item_right,
				R.drawable.choose_plate_item_selector);
		cityAdapter.setTextSize(15);

		if (cityIndex >= 0)
		{
			cityAdapter.preselect(cityIndex);
		}

		cityList.setAdapter(cityAdapter);
		cityAdapter
				.setOnItemClickListener(new CityAdapter.OnItemClickListener()
				{
					@Override
					public void onItemClick(View view, int index)
					{
						// The name is stored as clicked. The "不限" stripping happens only once, in
						// initViews.
						showText = cities.get(index);
						if (selectListener != null)
						{
							selectListener.onSelect(showText, selectedProvince, index);
						}
					}
				});
		
		// Trace: the AttributeSet constructor has no cities, so showText keeps "不限" and the step
		// below strips it to "". The placeholder constructor gives "0行0列".
		if (cityIndex < cities.size())
		{
			if (cityIndex < 0)
			{
				if(cities != null && cities.size() != 0) {
					showText = cities.get(cityIndex + 1);
				}
			}
			else
			{
				showText = cities.get(cityIndex);
			}
		}
		
		if (showText.contains("不限"))
		{
			showText = showText.replace("不限", "");
		}
	}

	@Override
	public void reset()
	{

	}

	public String getShowText()
	{
		return showText;
	}
	
	public void setOnSelectListener(OnSelectListener listener) {
		selectListener = listener;
	}

	public interface OnSelectListener
	{
		public void onSelect(String text, int provinceIndex, int cityIndex);
	}

}
