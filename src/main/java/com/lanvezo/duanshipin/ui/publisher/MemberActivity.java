/*
 * Displays a single-tab pager whose only page is a three-column grid of works. onCreate binds the
 * tab strip and pager, then initPages inflates the page view and attaches a WorksAdapter given no
 * data. It then hands the page list and title list to a ViewPagerAdapter, together with the pager
 * and this activity as the page-change listener.
 */
package com.lanvezo.duanshipin.ui.publisher;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import bestv.commonlibs.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.view.ViewPagerCompat;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberActivity extends BaseActivity implements ViewPagerAdapter.OnVideoPageChangeListener {

    @BindView(R.id.tabStrip)
    SlidingTabLayout tabStrip;
    @BindView(R.id.view_pager)
    ViewPagerCompat  viewPager;

    private View firstPageView;

    private List<View>   pageViews  = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    private RecyclerView firstPageRecycler;
    private Context context;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);
        context = this;
        initPages();
    }

    private void initPages() {
        // Inflated without a parent; the pager adapter receives it through pageViews.
        firstPageView = LayoutInflater.from(context).inflate(R.layout.view_publisher_tab_pager_one, null);

        firstPageRecycler = (RecyclerView) firstPageView.findViewById(R.id.recycler_view);

        // Three items per row.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        firstPageRecycler.setLayoutManager(manager);
        WorksAdapter worksAdapter = new WorksAdapter(context, null);
        firstPageRecycler.setAdapter(worksAdapter);

        pageViews.add(firstPageView);
        // pageViews and pageTitles are matched by index, so each added page needs its title at the
        // same position.
        pageTitles.add("作品200");

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(context, pageViews, pageTitles, viewPager, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setViewTouchMode(true);
        // The tab strip reads its titles from the pager's adapter, so the adapter must be set
        // before this call.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void onVideoPageSelected(int currentPosition) {
    }

}
