/*
 * Shows a list of ready-made views as ViewPager pages, with optional titles, and passes each page
 * selection on to a listener. The constructor registers the adapter as the pager's page-change
 * listener. From then on, onPageSelected calls onVideoPageSelected and then tells the pager to
 * refresh. update and clear swap or drop both lists and trigger the same refresh.
 */
package com.lanvezo.duanshipin.ui.publisher;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

	private List<View> viewList = new ArrayList<View>();
	private List<String> titles = new ArrayList<String>();
	private OnVideoPageChangeListener onVideoPageChangeListener;
	private Context context;

	public ViewPagerAdapter(Context context, List<View> viewList, List<String> title, ViewPager viewPager,
							OnVideoPageChangeListener listener) {
		this.viewList = viewList;
		this.titles = title;

		// This setter replaces any listener already set on the pager rather than adding another
		// one.
		viewPager.setOnPageChangeListener(this);
		onVideoPageChangeListener = listener;
	}


	public void clear() {

		// With viewList null, getCount reports zero pages, so the pager shows nothing.
		viewList = null;
		titles = null;
		this.notifyDataSetChanged();
	}

	public void update(List<View> viewList, List<String> titles) {
		this.titles = titles;
		this.viewList = viewList;

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return viewList == null ? 0 : viewList.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (viewList != null) {

		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = viewList.get(position);
		if (viewList != null) {
			// A view that already has a parent is returned without being added, since adding a
			// view that is already attached elsewhere throws.
			if (view.getParent() == null) {
				container.addView(view);
			}
		}

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the view itself, so reference identity decides the match.
		return view == object;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// With no titles, every tab gets an empty label; otherwise position must lie within
		// titles.
		if (titles != null && titles.size() > 0)
			return titles.get(position);
		return "";
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The listener is called without a null check, so the constructor must be given a non-null
		// one.
		onVideoPageChangeListener.onVideoPageSelected(position);
		this.notifyDataSetChanged();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * page change listener
	 */
	public interface OnVideoPageChangeListener {
		void onVideoPageSelected(int selectedPosition);
	}
}
