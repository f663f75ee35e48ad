/*
 * Shows a two-pane category browser: a left list of top-level categories and a three-column grid
 * on the right with the chosen category's subcategories. Each time the fragment becomes visible it
 * fetches the category list, then a recommendation list, attaches the recommendations to the first
 * category and rebuilds both panes. The categories field is the shared source that both adapters
 * index into. Picking a left row fills the right grid, and a section header's jump button selects
 * the matching left category. Tapping a subcategory image opens the city list for that
 * subcategory, and the search bar opens search with an empty query.
 */
package com.lanvezo.duanshipin.ui.classify;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.UiUtil;

import butterknife.BindView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.model.category.CateLeftModel;
import com.lanvezo.duanshipin.model.category.CateRightModel;
import com.lanvezo.duanshipin.model.category.CategoryListModel;
import com.lanvezo.duanshipin.ui.home.adapter.EndProductionViewHolder;
import com.lanvezo.duanshipin.ui.map.CityListActivity;
import com.lanvezo.duanshipin.ui.search.SearchActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassifyFragment extends BaseFragment {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.sousuo_root)
    FrameLayout sousuoRoot;
    @BindView(R.id.left_list)
    RecyclerView leftList;
    @BindView(R.id.rigt_list)
    RecyclerView rigtList;

    private CategoryLeftAdapter leftAdapter;
    private CategoryRightAdapter rightAdapter;

    /**
     * Holds the list last shown. selectCategory and the subcategory click handler index into it,
     * so its order must match the left adapter's rows.
     */
    private List<CategoryListModel> categories = new ArrayList<>();


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        sousuoRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SearchActivity.start(mContext, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads on every visibility change, so returning to this screen refetches and resets the
        // selection to the first category.
        loadCategories();
    }

    private void loadCategories() {
        ApiManager.retrofit.create(UserService.class).getCategories("v/category_list")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<List<CategoryListModel>>() {
                    @Override
                    public void onResponse(List<CategoryListModel> categories) {
                        // The recommendation request is chained after this one succeeds, so
                        // nothing is drawn until the second call finishes. If this first call
                        // fails, the previous panes stay as they were.
                        loadRecommend(categories);
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel cm) {
                        // The toast is skipped once the fragment is detached and getContext
                        // returns null.
                        if (getContext() != null) {
                            ToastUtil.showToast("加载失败，请稍后重试");
                        }
                    }
                });
    }

    private void loadRecommend(final List<CategoryListModel> categories) {
        ApiManager.retrofit.create(UserService.class).getSubCategories("u/category_recommend")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<List<CategoryListModel.SubBeanParent>>() {
                    @Override
                    public void onErrorResponse(Throwable e, CommonModel cm) {
                        // A failed recommendation call still shows the plain categories, just
                        // without the extra recommendation sections.
                        showCategories(categories);
                    }

                    @Override
                    public void onResponse(List<CategoryListModel.SubBeanParent> recommendSub) {
                        // An empty category list has no first entry to attach to, so nothing is
                        // shown.
                        if (ListUtil.isEmpty(categories)) {
                            return;
                        }
                        // Recommendations always go onto the first category, which is also the one
                        // selected by showCategories.
                        CategoryListModel recommend = categories.get(0);
                        recommend.addList = recommendSub;
                        showCategories(categories);
                    }
                });
    }

    private void showCategories(List<CategoryListModel> categories) {
        if (ListUtil.isEmpty(categories)) {
            return;
        }
        // The field is replaced before any adapter call because selectItem and selectCategory read
        // it by position.
        this.categories = categories;

        List<CateLeftModel> cateLeftModels = new ArrayList<>();


        for (CategoryListModel category : categories) {
            CateLeftModel cateLeftModel = new CateLeftModel();
            // The first category starts selected, matching the selectItem(0) call below.
            if (categories.indexOf(category) == 0) {
                cateLeftModel.isSelect = true;
            } else {
                cateLeftModel.isSelect = false;
            }
            cateLeftModel.id = category.id;
            cateLeftModel.name = category.name;
            cateLeftModel.img = category.avatar;
            cateLeftModels.add(cateLeftModel);
        }
        leftAdapter.setItems(cateLeftModels);
        // Marks the first row, refreshes the left list and fills the right grid for it.
        leftAdapter.selectItem(0);
        selectCategory(0);
    }


    /**
     * Builds the right grid's mixed list. It starts with one CateRightModel per direct
     * subcategory. Then, for each recommendation group, it adds the SubBeanParent as a header
     * object followed by one CateRightModel per child. For 2 direct subs and one group of 4, the
     * list holds 7 entries: positions 0-1 are cells, 2 is the header and 3-6 are cells. A position
     * past the end of categories throws.
     */
    private void selectCategory(int position) {
        CategoryListModel category = categories.get(position);
        // A raw List, because it mixes CateRightModel and SubBeanParent objects; the right adapter
        // tells them apart with instanceof.
        List items = new ArrayList<>();
        for (CategoryListModel.SubBean subBean : category.sub) {
            CateRightModel cateRightModel = new CateRightModel();
            cateRightModel.id = subBean.id;
            cateRightModel.name = subBean.name;
            cateRightModel.img = subBean.avatar;
            items.add(cateRightModel);
        }
        // addList is set only by loadRecommend, and only on the first category.
        if (!ListUtil.isEmpty(category.addList)) {
            for (CategoryListModel.SubBeanParent recommend : category.addList) {
                items.add(recommend);
                for (CategoryListModel.SubBean subBean : recommend.sub) {
                    CateRightModel cateRightModel = new CateRightModel();
                    cateRightModel.id = subBean.id;
                    cateRightModel.name = subBean.name;
                    cateRightModel.img = subBean.avatar;
                    items.add(cateRightModel);
                }
            }
        }
        rightAdapter.setItems(items);
    }

    @Override
    protected void initData() {
        super.initData();

        // 左侧分类
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        leftList.setLayoutManager(layoutManager);
        leftAdapter = new CategoryLeftAdapter();
        leftList.setAdapter(leftAdapter);

        // 右侧
        GridLayoutManager rigtLayoutManager = new GridLayoutManager(mContext, 3);
        rigtList.setLayoutManager(rigtLayoutManager);
        rightAdapter = new CategoryRightAdapter();
        rigtList.setAdapter(rightAdapter);

        // Cells take one of the three columns, and headers and the footer take a full row. With
        // the 7-entry example, getItemCount is 8: positions 0, 1 and 3-6 span 1, the header at 2
        // spans 3, and the footer at 7 spans 3.
        rigtLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The last adapter position is the footer, which has no backing item. It must be
                // caught here, before getItems().get would read past the list's end.
                if (position >= rightAdapter.getItemCount() - 1) {
                    return 3;
                }
                Object model = rightAdapter.getItems().get(position);
                if (model instanceof CateRightModel) {
                    return 1;
                }
                return 3;
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    /**
     * Left-pane adapter over CateLeftModel rows plus one trailing footer row. Selection is kept in
     * each model's isSelect flag rather than in a stored index.
     */
    public class CategoryLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<CateLeftModel> items = new ArrayList<>();

        public CategoryLeftAdapter() {
        }

        /**
         * Does not notify; the caller in this file follows it with selectItem, which does.
         */
        public void setItems(List<CateLeftModel> items) {
            this.items = items;
        }

        /**
         * Clears every flag, then sets one, so exactly one row ends up selected. It also refills
         * the right grid, so a tapped row and a programmatic selection take the same path. An
         * out-of-range position throws.
         */
        public void selectItem(int position) {
            for (CateLeftModel item : items) {
                item.isSelect = false;
            }
            items.get(position).isSelect = true;
            selectCategory(position);
            notifyDataSetChanged();
        }

        /**
         * Selects the first row whose id equals the given one; with no match nothing changes. A
         * row with a null id throws here.
         */
        public void selectById(String id) {
            for (CateLeftModel item : items) {
                if (item.id.equals(id)) {
                    int idx = items.indexOf(item);
                    selectItem(idx);
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The extra position added by getItemCount is drawn as the footer (type 5); every real
            // row is type 3.
            if (position >= getItemCount() - 1) {
                //end of list view
                return 5;
            }
            return 3;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 3) {
                View itemView = View.inflate(parent.getContext(), R.layout.item_cate_left, null);
                return new LeftItemViewHolder(itemView);
            }
            return new EndProductionViewHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LeftItemViewHolder) {
                ((LeftItemViewHolder) holder).bind(items.get(position), position);
            } else {
                // The footer's padding and text are cleared so it shows nothing in the left pane.
                TextView titleView = ((EndProductionViewHolder) holder).titleView;
                titleView.setPadding(0, 0, 0, 0);
                titleView.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return items.size() + 1;
        }

        public class LeftItemViewHolder extends RecyclerView.ViewHolder {
            private final TextView nameText;
            private final View selectedFlag01;
            private final View selectedFlag02;

            public LeftItemViewHolder(View itemView) {
                super(itemView);
                selectedFlag01 = itemView.findViewById(R.id.selected_flag_01);
                selectedFlag02 = itemView.findViewById(R.id.selected_flag_02);
                nameText = (TextView) itemView.findViewById(R.id.name);
            }

            /**
             * The click listener keeps the position given at bind time. Changes to the list are
             * followed by notifyDataSetChanged, which rebinds rows with current positions.
             */
            public void bind(final CateLeftModel cateLeftModel, final int position) {
                nameText.setText(cateLeftModel.name);
                // Both marker views follow isSelect together.
                if (cateLeftModel.isSelect) {
                    selectedFlag01.setVisibility(View.VISIBLE);
                    selectedFlag02.setVisibility(View.VISIBLE);
                } else {
                    selectedFlag01.setVisibility(View.INVISIBLE);
                    selectedFlag02.setVisibility(View.INVISIBLE);
                }
                nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        selectItem(position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    /**
     * Right-pane adapter over the mixed list from selectCategory plus a trailing footer. View
     * types are 6 for subcategory cells and 5 for the footer. Any other item gets -1 and is drawn
     * as a section header.
     */
    public class CategoryRightAdapter extends RecyclerView.Adapter {
        private List items = new ArrayList<>();

        public CategoryRightAdapter() {

        }


        public List getItems() {
            return items;
        }

        /**
         * A null list is ignored and the previous grid is kept.
         */
        public void setItems(List items) {
            if (items == null) {
                return;
            }
            this.items = items;
            notifyDataSetChanged();
        }


        @Override
        public int getItemViewType(int position) {

            if (position >= getItemCount() - 1) {
                //end of list view
                return 5;
            }

            Object model = items.get(position);
            if (model instanceof CateRightModel) {
                return 6;
            }
            // A -1 item is later cast to SubBeanParent in onBindViewHolder, so only CateRightModel
            // and SubBeanParent objects may be placed in the list.
            return -1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 6) {
                View itemView = View.inflate(parent.getContext(), R.layout.item_cate_right, null);
                return new RightItemViewHolder(itemView);
            } else if (viewType == 5) {
                return new EndProductionViewHolder(parent.getContext());
            }

            View itemView = View.inflate(parent.getContext(), R.layout.item_cate_right_titile, null);
            return new TitleViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RightItemViewHolder) {
                ((RightItemViewHolder) holder).bind((CateRightModel) items.get(position), position);
            } else if (holder instanceof EndProductionViewHolder) {
                TextView titleView = ((EndProductionViewHolder) holder).titleView;
                titleView.setPadding(0, 0, 0, 0);
                titleView.setText("");
            } else {
                ((TitleViewHolder) holder).bind((CategoryListModel.SubBeanParent) items.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            return items.size() + 1;
        }

        public class RightItemViewHolder extends RecyclerView.ViewHolder {
            private final ImageView imageView;
            private final TextView titleText;

            public RightItemViewHolder(View itemView) {
                super(itemView);
                // Cells are square, one third of the screen width less 115 dp. If dp2px(115)
                // returns 345, a 1080 px screen gives (1080 - 345) / 3 = 245 px per side.
                int itemWidthPxs = (UiUtil.getScreenWidth() - UiUtil.dp2px(115)) / 3;
                itemView.setLayoutParams(new FrameLayout.LayoutParams(itemWidthPxs, itemWidthPxs));
                imageView = (ImageView) itemView.findViewById(R.id.image);
                titleText = (TextView) itemView.findViewById(R.id.title);
            }

            public void bind(final CateRightModel rightModel, int position) {
                ImageUtils.loadImageSimple(getContext(), rightModel.img, imageView);
                titleText.setText(rightModel.name);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Finds where the tapped id sits in categories and passes the category
                        // index, the subcategory index and a "category_sub" title to the city
                        // list. A category whose name equals the literal in the check is skipped.
                        try {
                            int idx_f = 0, idx_l = 0;
                            String title = "";
                            for (CategoryListModel category : categories) {
                                if (category.name.equals("为你推荐")) {
                                    continue;
                                }
                                for (CategoryListModel.SubBean subLevel : category.sub) {
                                    // The break leaves only the inner loop, so if the id appears
                                    // under several categories the last one scanned wins. With no
                                    // match, both indices stay 0 and the title stays empty.
                                    if (subLevel.id.equals(rightModel.id)) {
                                        idx_f = categories.indexOf(category);
                                        idx_l = category.sub.indexOf(subLevel);
                                        title = category.name + "_" + subLevel.name;
                                        break;
                                    }
                                }
                            }
                            // An exception during the search skips the launch, but the click is
                            // still tracked below.
                            CityListActivity.start(mContext, idx_f, idx_l, title);
                        } catch (Exception e) {
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        public class TitleViewHolder extends RecyclerView.ViewHolder {
            private final TextView jumpButton;
            private final TextView titleText;

            public TitleViewHolder(View itemView) {
                super(itemView);
                jumpButton = itemView.findViewById(R.id.jump);
                titleText = itemView.findViewById(R.id.titile);
            }

            /**
             * The jump button moves the left selection to the category whose id equals this
             * section's id, which also refills this grid.
             */
            public void bind(final CategoryListModel.SubBeanParent model, int position) {
                titleText.setText(model.name);
                jumpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        leftAdapter.selectById(model.id);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }
}
