/*
 * A three-tab filter bar for area, category and sort order, where each tab opens one shared
 * drop-down panel containing a left list and a right list. Tapping a tab marks only that tab as
 * expanded, shows the panel and loads its data: areas and categories are fetched from the server
 * once and cached, and sort options are built locally. Both lists use the ItemAdapter class, which
 * decides from each item's type how to bind a row and what a tap does. A tap that completes a
 * choice updates the tab label, notifies the OnSelectListener and closes the panel; the listener
 * reads the public index and list fields to learn the selection.
 */
package com.lanvezo.duanshipin.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.dialog.LoadingDialog;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.UiUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.c.MapService;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.model.CityListInfo;
import com.lanvezo.duanshipin.model.CityListInfo.CityItemModel;
import com.lanvezo.duanshipin.model.SortListModel;
import com.lanvezo.duanshipin.model.category.CategoryListModel;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CityTabView extends LinearLayout implements View.OnClickListener{
    private View tabOneView;
    private TextView tabOneText;
    private ImageView tabOneIcon;
    private View tabTwoView;
    private TextView tabTwoText;
    private ImageView tabTwoIcon;
    private View tabThreeView;
    private TextView tabThreeText;
    private ImageView tabThreeIcon;

    private View contentView;
    private RecyclerView leftList;
    private RecyclerView rightList;

    /**
     * Cached panel data. An empty list means the data has not been loaded, so the next tap on that
     * tab fetches or builds it. These are public so the listener can look up the chosen entries by
     * index.
     */
    public List<CityListInfo> cityList = new ArrayList<>();
    public List<CategoryListModel> categoryList = new ArrayList<>();
    public List<SortListModel> sortList=new ArrayList<>();

    /**
     * Default tab labels, shown in black whenever the tab's selection is index 0.
     */
    private String cityLabel = "附近";
    private String categoryLabel = "分类";
    private String sortLabel = "智能排序";
    /**
     * After any tab tap at most one of these is true. hidePanel clears all three, and
     * updateArrowIcons reads them to choose the open or closed arrow.
     */
    public boolean cityExpanded = false;
    public boolean categoryExpanded = false;
    public boolean sortExpanded = false;

    /**
     * committedCityIndex is the applied area and changes only when a right-hand item is tapped.
     * cityIndex is the area highlighted while browsing the left list, and selectedCityItemIndex is
     * the tapped item's position. Keeping them separate lets the user browse areas without
     * changing the applied filter.
     */
    public int committedCityIndex = 0;
    private int cityIndex = 0;
    public int selectedCityItemIndex = 0;
    /**
     * selectedCategoryIndex is the applied parent category, categoryIndex is the parent shown in
     * the left list, and subCategoryIndex is the chosen child row, where -1 means none.
     */
    public int selectedCategoryIndex = 0;
    private int categoryIndex = 0;
    public int subCategoryIndex = -1;
    public int sortIndex=0;

    private OnSelectListener selectListener;
    private ItemAdapter leftAdapter;
    private ItemAdapter rightAdapter;

    public CityTabView(@NonNull Context context) {
        this(context, null);
    }

    public CityTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so every instance builds its views once.
     */
    public CityTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        initViews(context);
    }

    /**
     * Inflates the layout into this view, routes the three tabs and the panel backdrop to onClick,
     * and gives each list its own adapter. It finishes with the panel hidden and every tab showing
     * its default label in black.
     */
    private void initViews(Context context) {
        View rootView = View.inflate(context, R.layout.view_city_tab, null);
        this.addView(rootView);

        tabOneView = rootView.findViewById(R.id.tab_01);
        tabOneText = rootView.findViewById(R.id.tab_01_text);
        tabOneIcon = rootView.findViewById(R.id.tab_01_image);
        tabOneView.setOnClickListener(this);

        tabTwoView = rootView.findViewById(R.id.tab_02);
        tabTwoText = rootView.findViewById(R.id.tab_02_text);
        tabTwoIcon = rootView.findViewById(R.id.tab_02_image);
        tabTwoView.setOnClickListener(this);

        tabThreeView = rootView.findViewById(R.id.tab_03);
        tabThreeText = rootView.findViewById(R.id.tab_03_text);
        tabThreeIcon = rootView.findViewById(R.id.tab_03_image);
        tabThreeView.setOnClickListener(this);

        contentView = rootView.findViewById(R.id.content_root);
        leftList = rootView.findViewById(R.id.recycler_01);
        rightList = rootView.findViewById(R.id.recycler_02);
        contentView.setOnClickListener(this);

        leftAdapter = new ItemAdapter();
        leftList.setLayoutManager(new LinearLayoutManager(context));
        leftList.setAdapter(leftAdapter);

        rightAdapter = new ItemAdapter();
        rightList.setLayoutManager(new LinearLayoutManager(context));
        rightList.setAdapter(rightAdapter);

        hidePanel();
        setTabTextColor(tabOneText, false);
        tabOneText.setText(cityLabel);
        setTabTextColor(tabTwoText, false);
        tabTwoText.setText(categoryLabel);
        setTabTextColor(tabThreeText,false);
        tabThreeText.setText(sortLabel);
    }

    /**
     * Each tab toggles. Tapping the tab that is open closes the panel. Tapping a closed tab sets
     * its flag, clears the other two, refreshes the arrows, shows the panel and loads that tab's
     * lists. Tapping the backdrop closes the panel.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if(view == tabOneView) {
            if(cityExpanded) {
                cityExpanded = false;
                hidePanel();
            } else {
                cityExpanded = true;
                categoryExpanded = false;
                sortExpanded=false;
                showPanel();
                updateArrowIcons();
                // Overrides the arrow that updateArrowIcons just set for the area tab, testing
                // cityIndex rather than committedCityIndex.
                if (cityIndex == 0 && selectedCityItemIndex == 0) {
                    tabOneIcon.setImageResource(R.drawable.shouqi);
                } else {
                    tabOneIcon.setImageResource(R.drawable.shouqi_blue);
                }
                loadCities(true);
            }
        } else if(view == tabTwoView) {
            if(categoryExpanded) {
                categoryExpanded = false;
                hidePanel();
            } else {
                categoryExpanded = true;
                cityExpanded = false;
                sortExpanded=false;
                updateArrowIcons();
                showPanel();
                loadCategories(true);
            }
        } else if(view == tabThreeView){
            if(sortExpanded){
                sortExpanded=false;
                hidePanel();
            }else{
                sortExpanded=true;
                categoryExpanded=false;
                cityExpanded=false;
                updateArrowIcons();
                showPanel();
                loadSortOptions(true);
            }
        } else if(view == contentView) {
            hidePanel();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showPanel() {
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Also clears all three expanded flags, so the next tap on any tab counts as opening it.
     */
    private void hidePanel() {
        contentView.setVisibility(View.GONE);
        cityExpanded = false;
        categoryExpanded = false;
        sortExpanded=false;
        updateArrowIcons();
    }

    /**
     * Each arrow has four states: shouqi while its panel is open, zhankai while closed, and the
     * _blue variant when the tab holds a non-index-0 choice. For the area tab this means anything
     * other than area 0 with item 0.
     */
    private void updateArrowIcons() {

        if(committedCityIndex == 0 && selectedCityItemIndex == 0) {
            if(cityExpanded) {
                tabOneIcon.setImageResource(R.drawable.shouqi);
            } else {
                tabOneIcon.setImageResource(R.drawable.zhankai);
            }
        } else {
            if(cityExpanded) {
                tabOneIcon.setImageResource(R.drawable.shouqi_blue);
            } else {
                tabOneIcon.setImageResource(R.drawable.zhankai_blue);
            }
        }

        if(selectedCategoryIndex == 0) {
            if(categoryExpanded) {
                tabTwoIcon.setImageResource(R.drawable.shouqi);
            } else {
                tabTwoIcon.setImageResource(R.drawable.zhankai);
            }
        } else {
            if(categoryExpanded) {
                tabTwoIcon.setImageResource(R.drawable.shouqi_blue);
            } else {
                tabTwoIcon.setImageResource(R.drawable.zhankai_blue);
            }

        }

        if(sortIndex == 0) {
            if(sortExpanded) {
                tabThreeIcon.setImageResource(R.drawable.shouqi);
            } else {
                tabThreeIcon.setImageResource(R.drawable.zhankai);
            }
        } else {
            if(sortExpanded) {
                tabThreeIcon.setImageResource(R.drawable.shouqi_blue);
            } else {
                tabThreeIcon.setImageResource(R.drawable.zhankai_blue);
            }
        }
    }

    /**
     * With reload true and no cached areas, this hides both lists, posts the current city code
     * with subdistrict depth 3, and fills cityList from the reply. Every outcome ends by calling
     * loadCities(false). That call, and any call when data is already cached, makes the left list
     * visible, highlights cityIndex, fills the right list with that area's children and rebinds
     * the rows.
     */
    private void loadCities(boolean reload) {
        if(ListUtil.isEmpty(cityList) && reload) {
            leftList.setVisibility(GONE);
            rightList.setVisibility(GONE);

            final TreeMap<String, Object> paramMap = new TreeMap<>();
            paramMap.put("city_code", LocationUtil.cityCode);
            paramMap.put("subdistrict", "3");

            LoadingDialog.show(getContext());
            // The request runs on the io scheduler and the callbacks run on the main thread, so
            // they can touch views and the lists directly.
            ApiManager.retrofit.create(MapService.class).postCityList(ApiManager.getJsonRequesrBody(paramMap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CityListInfo>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // cityList is still empty here, so the fallback shows an empty left list and
                    // the next tab tap retries the request.
                    loadCities(false);
                    LoadingDialog.dismiss();
                }

                @Override
                public void onNext(List<CityListInfo> list) {
                    if (ListUtil.isEmpty(list)) {
                        loadCities(false);
                        LoadingDialog.dismiss();
                        return;
                    }

                    // The reply is flattened by trying three shapes in turn, each one only if the
                    // earlier ones gave nothing: provinces whose city children hold districts,
                    // top-level cities holding districts, and top-level districts.
                    List<CityListInfo> datas = new ArrayList<>();
                    if (ListUtil.isEmpty(datas)) {
                        for(CityListInfo info: list) {
                            if(info.level.equals("province")) {
                                for(CityListInfo info1: info.districts) {
                                    if(info1.level.equals("city")) {
                                        datas.addAll(info1.districts);
                                    }
                                }
                            }
                        }
                    }

                    if (ListUtil.isEmpty(datas)) {
                        for(CityListInfo info: list) {
                            if(info.level.equals("city")) {
                                datas.addAll(info.districts);
                            }
                        }
                    }

                    if (ListUtil.isEmpty(datas)) {
                        for(CityListInfo info: list) {
                            if(info.level.equals("district")) {
                                datas.add(info);
                            }
                        }
                    }

                    for(CityListInfo info: datas) {
                        info.changeData();
                    }
                    // A local first area with five distance items is put at index 0. Area 0 with
                    // item 0 is therefore the default that leaves the tab label and arrow
                    // uncolored.
                    CityListInfo zero = new CityListInfo("附近");
                    ArrayList<CityItemModel> singleItems = new ArrayList<>();
                    CityItemModel itemModel = new CityItemModel("附近", 1000);
                    CityItemModel itemModel1 = new CityItemModel("1km", 1);
                    CityItemModel itemModel2 = new CityItemModel("3km", 3);
                    CityItemModel itemModel3 = new CityItemModel("5km", 5);
                    CityItemModel itemModel4 = new CityItemModel("10km", 10);
                    singleItems.add(itemModel);
                    singleItems.add(itemModel1);
                    singleItems.add(itemModel2);
                    singleItems.add(itemModel3);
                    singleItems.add(itemModel4);
                    zero.erjiList = singleItems;
                    datas.add(0, zero);

                    // This is the only place cityList is replaced, so a successful fetch happens
                    // once per view and later taps reuse the result.
                    cityList = datas;
                    loadCities(false);
                    LoadingDialog.dismiss();
                }
            });
        } else {
            leftList.setVisibility(VISIBLE);
            if (!ListUtil.isEmpty(cityList)) {
                leftAdapter.selectedPosition = cityIndex;
                showCityChildren();
            }
            leftAdapter.setItems(cityList);
        }
    }

    /**
     * cityIndex must be a valid index into cityList; an area with no children hides the right
     * list.
     */
    private void showCityChildren() {
        CityListInfo mParent = cityList.get(cityIndex);
        List<CityItemModel> children = mParent.erjiList;
        if (ListUtil.isEmpty(children)) {
            rightList.setVisibility(GONE);
        } else {
            rightList.setVisibility(VISIBLE);
            // The committed item is highlighted only while the browsed area is the committed one.
            // Example: with area 2 item 3 committed, browsing area 5 gives -1 so no row is marked,
            // and going back to area 2 marks row 3.
            rightAdapter.selectedPosition = cityIndex == committedCityIndex ? selectedCityItemIndex : -1;
            rightAdapter.setItems(children);
        }
    }

    /**
     * Same flow as loadCities: fetch once when the cache is empty, then always finish through
     * loadCategories(false). An error leaves categoryList empty, so the panel shows no rows and
     * the next tap tries again.
     */
    private void loadCategories(boolean reload) {
        if(ListUtil.isEmpty(categoryList) && reload) {
            LoadingDialog.show(getContext());
            leftList.setVisibility(GONE);
            rightList.setVisibility(GONE);

            ApiManager.retrofit.create(UserService.class).getCategories("v/category_list")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubsciber<List<CategoryListModel>>() {
                @Override
                public void onResponse(List<CategoryListModel> list) {
                    // A null reply becomes an empty list, which ends up holding only the local
                    // entry.
                    categoryList = list != null ? list : new ArrayList<CategoryListModel>();
                    if(categoryList != null && categoryList.size() > 0) {
                        // The first server entry is replaced by a local all-categories entry at
                        // index 0, so position 0 means no category filter. Example: a reply of [A,
                        // B, C] becomes [local, B, C].
                        categoryList.remove(0);
                    }
                    CategoryListModel first = new CategoryListModel();
                    first.name = "全部分类";
                    categoryList.add(0, first);
                    loadCategories(false);
                    LoadingDialog.dismiss();
                }

                @Override
                public void onErrorResponse(Throwable e, CommonModel result) {
                    loadCategories(false);
                    LoadingDialog.dismiss();
                }
            });
        } else {
            leftList.setVisibility(VISIBLE);
            if (!ListUtil.isEmpty(categoryList)) {
                leftAdapter.selectedPosition = categoryIndex;
                showCategoryChildren();
            }
            leftAdapter.setItems(categoryList);
        }
    }

    /**
     * Requires categoryIndex to be valid for categoryList. Rows are highlighted by
     * subCategoryIndex, which is -1 after switching parents, so no child is marked until one is
     * tapped.
     */
    private void showCategoryChildren() {
        CategoryListModel mParent = categoryList.get(categoryIndex);
        List<CategoryListModel.SubBean> children = mParent.sub;
        if (ListUtil.isEmpty(children)) {
            rightList.setVisibility(GONE);
        } else {
            rightList.setVisibility(VISIBLE);
            rightAdapter.selectedPosition = subCategoryIndex;
            rightAdapter.setItems(children);
        }
    }

    /**
     * Builds four fixed options on the first opening; entry 0 has an empty key and is the default.
     * Sorting has only one level, so the right list always stays hidden.
     */
    private void loadSortOptions(boolean reload){
        if(ListUtil.isEmpty(sortList)&&reload){
            leftList.setVisibility(GONE);
            rightList.setVisibility(GONE);

            sortList.add(new SortListModel("智能排序",""));
            sortList.add(new SortListModel("最近","followed"));
            sortList.add(new SortListModel("最新","followed"));
            sortList.add(new SortListModel("最热","incensed"));

            loadSortOptions(false);

        }else{
            leftList.setVisibility(VISIBLE);
            leftAdapter.selectedPosition = sortIndex;
            leftAdapter.setItems(sortList);
            rightList.setVisibility(GONE);
        }
    }

    public void setTabTextColor(TextView tv, boolean isBlue) {
        if(isBlue) {
            tv.setTextColor(UiUtil.getColor(R.color.svideo_blue));
        } else {
            tv.setTextColor(UiUtil.getColor(R.color.custom_black));
        }
    }

    /**
     * Applies a category chosen outside the panel. It colors and relabels the category tab and
     * sets both the applied and browsed parent, so the next time the panel opens it shows that
     * parent and child. The listener is not called.
     */
    public void selectItems(String text, int parentIndex, int subIndex) {
        setTabTextColor(tabTwoText, true);
        tabTwoText.setText(text);
        selectedCategoryIndex = parentIndex;
        categoryIndex = parentIndex;
        subCategoryIndex = subIndex;
        updateArrowIcons();
    }

    /**
     * One adapter class serves both lists. items is untyped and bind dispatches on each element's
     * class, so one instance can hold areas, categories or sort options in turn.
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        private List items = new ArrayList();

        /**
         * The highlighted row. Each tap handler compares against it to ignore re-taps, and callers
         * set it before setItems so the rebind picks it up.
         */
        private int selectedPosition = 0;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return createHolder(viewGroup, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            bindItem((ItemViewHolder) viewHolder, i);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Keeps the list passed in rather than a copy, then rebinds every row.
         */
        public void setItems(List datas) {
            items = datas;
            notifyDataSetChanged();
        }

        @NonNull
        public ItemViewHolder createHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Inflated without a parent, so the holder constructor sets layout params that fill
            // the list's width.
            return new ItemViewHolder(View.inflate(viewGroup.getContext(), R.layout.item_cate_left, null));
        }

        public void bindItem(@NonNull ItemViewHolder viewHolder, final int position) {
            viewHolder.bind(position);
        }

        /**
         * Each row layout has two name views and two flags. Left-list rows use name_left and both
         * flags, and right-list rows use name and only the first flag.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            private final View selectedFlagOne;
            private final TextView nameText;
            private final View selectedFlagTwo;
            private TextView leftNameText;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);

                selectedFlagOne = itemView.findViewById(R.id.selected_flag_01);
                nameText = itemView.findViewById(R.id.name);
                selectedFlagTwo = itemView.findViewById(R.id.selected_flag_02);
                leftNameText = itemView.findViewById(R.id.name_left);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            /**
             * Every bind installs a new click listener that captures this position, which is why
             * each handler calls notifyDataSetChanged or closes the panel after changing
             * selectedPosition.
             */
            public void bind(final int position) {
                Object item = items.get(position);
                if(item instanceof CityListInfo) {
                    final CityListInfo info = (CityListInfo) item;
                    leftNameText.setText(info.name);
                    bindLeft(position);
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // Re-tapping the highlighted area does nothing apart from tracking the
                            // click.
                            if(position == selectedPosition) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }

                            // This only browses: the highlight and the right list change, but
                            // committedCityIndex and the tab label stay the same until a
                            // right-hand item is tapped.
                            cityIndex = position;
                            selectedPosition = position;

                            showCityChildren();
                            leftAdapter.notifyDataSetChanged();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else if(item instanceof CityItemModel) {
                    final CityItemModel info = (CityItemModel) item;
                    nameText.setText(info.name);
                    bindRight(position);
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            if(position == selectedPosition) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }

                            // Tapping a right-hand item commits the browsed area together with
                            // this item.
                            selectedCityItemIndex = position;
                            selectedPosition = position;

                            committedCityIndex = cityIndex;
                            // Area 0 with item 0 restores the default label. Item 0 of any other
                            // area shows that area's parentName, and any other item shows its own
                            // name, all in blue.
                            if(committedCityIndex == 0 && selectedCityItemIndex == 0) {
                                setTabTextColor(tabOneText, false);
                                tabOneText.setText(cityLabel);
                            } else {
                                setTabTextColor(tabOneText, true);
                                if(selectedCityItemIndex == 0) {
                                    tabOneText.setText(info.parentName);
                                } else {
                                    tabOneText.setText(info.name);
                                }
                            }

                            if(selectListener != null) {
                                selectListener.onSelect(CityTabView.this);
                            }

                            hidePanel();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else if(item instanceof CategoryListModel) {
                    final CategoryListModel cateInfo = (CategoryListModel) item;
                    leftNameText.setText(cateInfo.name);
                    bindLeft(position);

                    // The highlighted parent row gets no listener at all, so tapping it does
                    // nothing.
                    if(position == selectedPosition) {
                        itemView.setOnClickListener(null);
                        return;
                    }
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            if(position == selectedPosition) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }

                            // subCategoryIndex is cleared for either branch below, whether the
                            // parent is applied at once or opens its children.
                            categoryIndex = position;
                            subCategoryIndex = -1;
                            selectedPosition = position;
                            // A parent without children is a final choice: it is applied, labelled
                            // (position 0 restores the default), reported, and the panel closes. A
                            // parent with children only shows its child list and leaves the
                            // applied category unchanged.
                            if(ListUtil.isEmpty(cateInfo.sub)) {

                                if(position == 0) {
                                    setTabTextColor(tabTwoText, false);
                                    tabTwoText.setText(categoryLabel);
                                } else {
                                    setTabTextColor(tabTwoText, true);
                                    tabTwoText.setText(cateInfo.name);
                                }
                                selectedCategoryIndex = categoryIndex;
                                if(selectListener != null) {
                                    selectListener.onSelect(CityTabView.this);
                                }
                                hidePanel();
                            } else {
                                showCategoryChildren();
                                leftAdapter.notifyDataSetChanged();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else if(item instanceof SortListModel){
                    final SortListModel sortModel= (SortListModel) item;
                    leftNameText.setText(sortModel.name);
                    bindLeft(position);

                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            if(position == selectedPosition) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }

                            // Sorting has one level, so any new row is applied at once; position 0
                            // restores the default label and black text.
                            sortIndex = position;
                            selectedPosition = position;

                            if(sortIndex == 0) {
                                setTabTextColor(tabThreeText, false);
                                tabThreeText.setText(sortLabel);
                            } else {
                                setTabTextColor(tabThreeText, true);
                                tabThreeText.setText(sortModel.name);
                            }

                            if(selectListener != null) {
                                selectListener.onSelect(CityTabView.this);
                            }
                            hidePanel();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else if(item instanceof CategoryListModel.SubBean) {
                    final CategoryListModel.SubBean subBean = (CategoryListModel.SubBean) item;
                    nameText.setText(subBean.name);
                    bindRight(position);

                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            if(position == selectedPosition) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }

                            // Choosing a child also makes the browsed parent the applied one.
                            subCategoryIndex = position;
                            selectedPosition = position;

                            selectedCategoryIndex = categoryIndex;
                            // Only parent 0 with child 0 shows the default label; every other pair
                            // shows the child's name in blue.
                            if(selectedCategoryIndex == 0 && subCategoryIndex == 0) {
                                setTabTextColor(tabTwoText, false);
                                tabTwoText.setText(categoryLabel);
                            } else {
                                setTabTextColor(tabTwoText, true);
                                tabTwoText.setText(subBean.name);
                            }

                            if(selectListener != null) {
                                selectListener.onSelect(CityTabView.this);
                            }
                            hidePanel();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                }
            }

            /**
             * A selected left row shows both flags and blue text, and any other row hides both
             * flags and uses black text.
             */
            private void bindLeft(final int position) {
                nameText.setVisibility(GONE);
                leftNameText.setVisibility(VISIBLE);
                if(position == selectedPosition) {
                    selectedFlagOne.setVisibility(VISIBLE);
                    selectedFlagTwo.setVisibility(VISIBLE);
                    setTabTextColor(leftNameText, true);
                } else {
                    selectedFlagOne.setVisibility(GONE);
                    selectedFlagTwo.setVisibility(GONE);
                    setTabTextColor(leftNameText, false);
                }
            }

            /**
             * Right rows always show the first flag and hide the second, so only the text color
             * marks the selected row.
             */
            private void bindRight(final int position) {
                leftNameText.setVisibility(GONE);
                nameText.setVisibility(VISIBLE);
                if(position == selectedPosition) {
                    selectedFlagOne.setVisibility(VISIBLE);
                    selectedFlagTwo.setVisibility(GONE);
                    setTabTextColor(nameText, true);
                } else {
                    selectedFlagOne.setVisibility(VISIBLE);
                    selectedFlagTwo.setVisibility(GONE);
                    setTabTextColor(nameText, false);
                }
            }
        }
    }

    /**
     * Keeps one listener and replaces it on each call; every call site checks for null, so passing
     * null stops notifications.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Called from a row's click handler on the main thread after a choice is applied and before
     * the panel closes. It receives this view so the receiver can read the public index and list
     * fields.
     */
    public interface OnSelectListener {
        void onSelect(CityTabView view);
    }
}
