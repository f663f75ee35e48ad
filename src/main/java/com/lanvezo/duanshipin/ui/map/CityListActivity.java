/*
 * Shows a paged list of places near the current location, filtered by the choices made in a
 * CityTabView at the top. onCreate wires the clicks, finds the views, reads optional launch
 * extras, sets up the RecyclerView and then calls refreshData. refreshData turns the tab state, or
 * a launch tag, into a keyword, a radius and a sort value. It then sends one of two requests: a
 * nearby query paged by offset, or a search query paged by page number. Both responses append into
 * nearbyList, a scroll listener asks for the next page near the bottom, and a new tab selection
 * cancels the pending request and restarts paging.
 */
package com.lanvezo.duanshipin.ui.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ListUtil;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.CityListInfo;
import com.lanvezo.duanshipin.model.NearbyGeometryInfo;
import com.lanvezo.duanshipin.model.NearbyGeometryModel;
import com.lanvezo.duanshipin.model.SortListModel;
import com.lanvezo.duanshipin.model.category.CategoryListModel;
import com.lanvezo.duanshipin.b.c.MapService;
import com.lanvezo.duanshipin.b.f.UserUrls;
import com.lanvezo.duanshipin.ui.search.SearchActivity;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;
import com.lanvezo.duanshipin.view.CityTabView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityListActivity extends BaseActivity {
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter; it is cleared when a first page arrives and appended to for
     * later pages.
     */
    private List<NearbyGeometryModel> nearbyList = new ArrayList<>();
    private CityListAdapter adapter;
    /**
     * Search radius for the nearby request; 10 is used whenever no city sub-item is chosen.
     */
    private int distance = 10;
    /**
     * Coordinates are read from LocationUtil as strings when the activity is built, and read again
     * in every branch of refreshData except the tag branch.
     */
    private String latitude = "" + LocationUtil.latitude;
    private String longitude = "" + LocationUtil.longitude;
    /**
     * Nearby paging cursor: the count of items already loaded, sent as the next request's offset.
     */
    private int offset = 0;
    private String keyword = "";
    private LinearLayoutManager layoutManager;
    /**
     * Search paging counter; it is reset to 0 and incremented before each search request, so the
     * first request asks for page 1.
     */
    private int page = 1;
    /**
     * True while the list is driven by the tag passed at launch; any tab selection clears it.
     */
    boolean fromTag = false;
    /**
     * Only set in the city branch of refreshData; while null or empty, no order parameter is sent.
     */
    private String sortValue;

    /**
     * Opens the list preselected to a category; readIntentExtras uses the extras only when all
     * three are present.
     */
    public static void start(Context context, int catePos, int cateInfoPos, String tag) {
        Intent starter = new Intent(context, CityListActivity.class);
        starter.putExtra("catePos", catePos);
        starter.putExtra("cateInfoPos", cateInfoPos);
        starter.putExtra("tag", tag);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_citylist);
        MainApplication.setLightStatusBar(this, true);
        bindClicks();
        // initViews must run before readIntentExtras, which uses cityTabView and recyclerView, and
        // readIntentExtras must run before refreshData because it creates the adapter that the
        // response callbacks write to.
        initViews();
        readIntentExtras();
        refreshData();
    }

    private void bindClicks() {
        findViewById(R.id.back_citylist).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.sousuo_root).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SearchActivity.start(context, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.btn_map).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                NearbyMapActivity.start(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Applies a launch tag, then sets up the list. When the tag holds an underscore, only the
     * second piece goes to cityTabView, e.g. a tag "a_b" selects "b", while keyword keeps the
     * whole tag for the search.
     */
    private void readIntentExtras() {
        try {
            Intent intent = getIntent();
            if (intent.hasExtra("catePos") && intent.hasExtra("cateInfoPos") && intent.hasExtra("tag")) {
                int catePos = intent.getIntExtra("catePos", -1);
                int cateInfoPos = intent.getIntExtra("cateInfoPos", -1);
                keyword = intent.getStringExtra("tag");
                fromTag = true;
                if (keyword.contains("_")) {
                    String[] kkk = keyword.split("_");
                    cityTabView.selectItems(kkk[1], catePos, cateInfoPos);
                } else {
                    cityTabView.selectItems(keyword, catePos, cateInfoPos);
                }
            }
        } catch (Exception ex) {
        }
        // Any exception from the extras is swallowed, so the list setup below still runs.
        offset = 0;
        page = 0;
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CityListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItems(nearbyList);
        // The footer starts hidden; loadMoreIfNeeded reads showFooter as the flag that more pages
        // may follow.
        adapter.setShowFooter(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skip while nothing is loaded, so scrolling an empty list starts no request; the
                // first page comes from refreshData.
                if (nearbyList.size() == 0) {
                    return;
                }
                loadMoreIfNeeded();
            }
        });
    }

    private boolean loading = false;
    private Subscription pendingSub;

    /**
     * Loads the next page when fewer than 4 items lie past the last visible row: with 20 items and
     * row 17 visible, 20 - 17 = 3 triggers a request. It is skipped while a request runs, or after
     * an empty response hid the footer, which ends paging.
     */
    private void loadMoreIfNeeded() {
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (nearbyList.size() - lastVisibleItem < 4) {
            if (!loading && adapter.showFooter) {
                refreshData();
            }
        }
    }

    /**
     * Branches are checked in order. A launch tag goes to search. All tab indices at 0 means a
     * plain nearby query with radius 10 and no keyword. No committed city means a nearby query
     * with a radius from the chosen sub-item and a category keyword. Otherwise a search runs with
     * a combined keyword and a sort value.
     */
    private void refreshData() {
        if (fromTag) {
            loadSearchPage();
        } else if (cityTabView.committedCityIndex == 0 && cityTabView.selectedCityItemIndex == 0
                && cityTabView.selectedCategoryIndex == 0 && cityTabView.sortIndex == 0) {
            distance = 10;
            keyword = "";
            latitude = "" + LocationUtil.latitude;
            longitude = "" + LocationUtil.longitude;
            loadNearbyPage();
        } else if (cityTabView.committedCityIndex <= 0) {
            //未选择城市时采用nearby接口，反之使用search接口
            if (cityTabView.selectedCityItemIndex > 0) {
                // The radius comes from the chosen sub-item of the city entry at
                // committedCityIndex.
                distance = cityTabView.cityList.get(cityTabView.committedCityIndex)
                        .erjiList.get(cityTabView.selectedCityItemIndex).distance;
            } else {
                distance = 10;
            }
            latitude = "" + LocationUtil.latitude;
            longitude = "" + LocationUtil.longitude;
            //根据上方的selectedCategoryIndex和subCategoryIndex选项来拼凑keyword
            try {
                List<CategoryListModel> categoryList = cityTabView.categoryList;
                if (ListUtil.isEmpty(categoryList)) {
                    // With no category list loaded, a selected category falls back to the launch
                    // tag as the keyword.
                    keyword = cityTabView.selectedCategoryIndex > 0 ? getIntent().getStringExtra("tag") : "";
                } else {
                    if (cityTabView.selectedCategoryIndex > 0 && cityTabView.subCategoryIndex >= 0) {
                        CategoryListModel listModel = categoryList.get(cityTabView.selectedCategoryIndex);
                        // The keyword is "category_subcategory", e.g. category "A" with sub "B"
                        // gives "A_B"; any lookup failure leaves it empty.
                        keyword = listModel.name + "_" + listModel.sub.get(cityTabView.subCategoryIndex).name;
                    } else {
                        keyword = "";
                    }
                }
            } catch (Exception e) {
                keyword = "";
            }
            loadNearbyPage();
        } else {
            List<CityListInfo> cityList = cityTabView.cityList;
            latitude = "" + LocationUtil.latitude;
            longitude = "" + LocationUtil.longitude;
            // The keyword is rebuilt from scratch: the city name, then "_" and the sub-item name
            // when a sub-item past index 0 is chosen.
            keyword = "";
            if (ListUtil.isEmpty(cityList)) {
                keyword = "";
            } else {
                try {
                    CityListInfo info = cityList.get(cityTabView.committedCityIndex);
                    keyword = info.name;
                    if (cityTabView.selectedCityItemIndex > 0) {
                        CityListInfo.CityItemModel itemModel = info.erjiList.get(cityTabView.selectedCityItemIndex);
                        keyword = keyword + "_" + itemModel.name;
                    }
                } catch (Exception e) {
                }
            }
            //根据上方的selectedCategoryIndex和subCategoryIndex选项来拼凑keyword
            try {
                List<CategoryListModel> categoryList = cityTabView.categoryList;
                if (!ListUtil.isEmpty(categoryList)) {
                    // The category part is appended after the city part, so city "X", sub-item
                    // "Y", category "A" and sub "B" give "X_Y_A_B"; with no city part, the
                    // category part stands alone.
                    if (cityTabView.selectedCategoryIndex > 0 && cityTabView.subCategoryIndex >= 0) {
                        CategoryListModel listModel = categoryList.get(cityTabView.selectedCategoryIndex);
                        String kkkk = listModel.name + "_" + listModel.sub.get(cityTabView.subCategoryIndex).name;
                        if (TextUtils.isEmpty(keyword)) {
                            keyword = kkkk;
                        } else {
                            keyword = keyword + "_" + kkkk;
                        }
                    }
                } else if (cityTabView.selectedCategoryIndex > 0) {
                    // Without a category list, the launch tag is appended instead.
                    keyword = keyword + "_" + getIntent().getStringExtra("tag");
                }
            } catch (Exception e) {
            }
            try {
                List<SortListModel> sortList = cityTabView.sortList;
                if (!ListUtil.isEmpty(sortList)) {
                    // sortIndex picks the value sent as order; a failed lookup leaves no order.
                    sortValue = sortList.get(cityTabView.sortIndex).value;
                } else {
                    sortValue = "";
                }
            } catch (Exception ex) {
                sortValue = "";
            }
            loadSearchPage();
        }
    }

    /**
     * Requests one page of nearby results at the current offset. Offset 0 marks the first page, so
     * the list is cleared before appending, and after a page with data the offset moves to the new
     * list size.
     */
    private void loadNearbyPage() {
        // TreeMap iterates its keys in sorted order when the parameters are built.
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (distance < 1) distance = 1;
        treeMap.put("distance", "" + distance);
        treeMap.put("latitude", latitude);
        treeMap.put("longitude", longitude);
        treeMap.put("offset", "" + offset);
        if (!TextUtils.isEmpty(keyword)) {
            treeMap.put("tags[]", keyword);
        }
        // loading blocks loadMoreIfNeeded until a callback clears it; pendingSub lets a new
        // selection or onDestroy cancel this request.
        loading = true;
        pendingSub = ApiManager.retrofit.create(MapService.class)
                .getNearbyList(UserUrls.buildNearbyParams(treeMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<NearbyGeometryInfo>() {
                    @Override
                    public void onErrorResponse(Throwable error, CommonModel cm) {
                        // An error on the first page empties the list; on later pages the loaded
                        // items stay, and paging stops because the footer is hidden.
                        if (offset == 0) {
                            nearbyList.clear();
                        }
                        adapter.setShowFooter(false);
                        loading = false;
                    }

                    @Override
                    public void onResponse(NearbyGeometryInfo info) {
                        if (offset == 0) {
                            nearbyList.clear();
                        }
                        if (info != null && !ListUtil.isEmpty(info.data)) {
                            List<NearbyGeometryModel> list = info.data;
                            nearbyList.addAll(list);
                            offset = nearbyList.size();
                            adapter.setShowFooter(true);
                        } else {
                            adapter.setShowFooter(false);
                        }
                        loading = false;
                        // Checks again right away, so a first page too short to fill the screen
                        // pulls the next one without any scrolling.
                        loadMoreIfNeeded();
                    }
                });
    }

    /**
     * Search counterpart of loadNearbyPage, paged by page number instead of offset;
     * includeNormalUser is always sent as "1".
     */
    private void loadSearchPage() {
        page++;
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("latitude", latitude);
        treeMap.put("longitude", longitude);
        treeMap.put("page", "" + page);
        treeMap.put("includeNormalUser", "1");
        if (!TextUtils.isEmpty(keyword)) {
            treeMap.put("q", keyword);
        }
        if (!TextUtils.isEmpty(sortValue)) {
            treeMap.put("order", sortValue);
        }
        loading = true;
        pendingSub = ApiManager.retrofit.create(MapService.class)
                .getSearchList(UserUrls.buildSearchParams(treeMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<NearbyGeometryInfo>() {
                    @Override
                    public void onErrorResponse(Throwable error, CommonModel cm) {
                        // Page 1 marks the first page here, the same role offset 0 plays for the
                        // nearby request.
                        if (page == 1) {
                            nearbyList.clear();
                        }
                        adapter.setShowFooter(false);
                        loading = false;
                    }

                    @Override
                    public void onResponse(NearbyGeometryInfo info) {
                        if (page == 1) {
                            nearbyList.clear();
                        }
                        if (info != null && !ListUtil.isEmpty(info.data)) {
                            List<NearbyGeometryModel> list = info.data;
                            nearbyList.addAll(list);
                            adapter.setShowFooter(true);
                        } else {
                            adapter.setShowFooter(false);
                        }
                        loading = false;
                        loadMoreIfNeeded();
                    }
                });
    }

    private CityTabView cityTabView;

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.data_list);
        cityTabView = (CityTabView) findViewById(R.id.citytabbview);
        // A new tab choice drops the launch tag and cancels any running request, so its late
        // result cannot land in the new list. It also restarts both paging counters before
        // reloading.
        cityTabView.setOnSelectListener(new CityTabView.OnSelectListener() {
            @Override
            public void onSelect(CityTabView ctv) {
                fromTag = false;
                if (pendingSub != null) {
                    pendingSub.unsubscribe();
                }
                loading = false;
                offset = 0;
                page = 0;
                refreshData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancel, so no callback touches the adapter after the activity is gone.
        if (pendingSub != null) {
            pendingSub.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
