/*
 * Lets the user choose organization tags for a video about to be published and hands the choice on
 * to PublishActivity. onCreate keeps the publish extras, builds a three-column grid and loads the
 * organization list; OrgItemFactory turns each response into a flat list of header, tag and "show
 * all" objects in items, which OrgAdapter renders by type plus a trailing load-more row. Tag
 * selection lives on each OrgTagItem and is copied into selectedOrgs while rows are bound; the
 * publish button groups those entries by id into tagSigns and sends them as JSON along with the
 * original extras.
 */
package com.lanvezo.duanshipin.ui.organization.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ModelUtil;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.util.UiUtil;
import bestv.commonlibs.view.TitleRootView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.net.api.ApiService;
import com.lanvezo.duanshipin.network.api.UrlConfig;
import com.lanvezo.duanshipin.editor.publish.PublishActivity;
import com.lanvezo.duanshipin.model.group.OrgUploadModel;
import com.lanvezo.duanshipin.model.user.GroupListModel;
import com.lanvezo.duanshipin.view.AvaterView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AssociationListActivity extends BaseActivity {

    private Context context;
    /**
     * These four values and entrance are only passed through to PublishActivity under the same
     * extra keys.
     */
    private String svideoThumbnail;
    private String json;
    private float videoRatio;
    private String videoJson;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.view_title_root)
    TitleRootView viewTitleRoot;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.button_publish)
    Button buttonPublish;
    private GridLayoutManager layoutManager;
    private OrgAdapter adapter;
    private String entrance;
    /**
     * Maps an org id to a comma-joined list of names; as a TreeMap its keys come out in sorted
     * string order when serialized.
     */
    private TreeMap<String, String> tagSigns = new TreeMap<>();
    /**
     * Filled and emptied during tag binding, not directly on clicks, so it reflects the rows that
     * have been bound since the last change.
     */
    private List<OrgUploadModel> selectedOrgs = new ArrayList<>();

    private boolean hasMore = false;
    /**
     * page is the page being requested and loadedPage the last one whose response or error
     * arrived.
     */
    private int page = 0, loadedPage = page;
    private boolean loading = false;

    private String requestUrl = UrlConfig.getOrgListUrl();
    /**
     * Mixed list of OrgHeaderItem, OrgTagItem and OrgFooterItem; the factory calls replace the
     * list object, so nothing should keep an old reference to it.
     */
    private List<Object> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_list);
        context = this;
        ButterKnife.bind(this);
        MainApplication.setLightStatusBar(this, false);

        json = getIntent().getStringExtra("project_json_path");
        svideoThumbnail = getIntent().getStringExtra("svideo_thumbnail");
        videoJson = getIntent().getStringExtra("json");
        // Defaults to 1 when the extra is missing.
        videoRatio = getIntent().getFloatExtra("key_param_video_ratio", 1f);
        entrance = getIntent().getStringExtra("entrance");

        // The adapter must exist before reload, because the response handler calls
        // adapter.refresh.
        initRecycler();
        reload();

    }

    @OnClick({R.id.btn_back, R.id.button_publish})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.button_publish://点击确定
                submitSelection();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Groups selections by id; selections {7, "A"}, {7, "B"} and {9, "C"} become {"7": "A,B", "9":
     * "C"}.
     */
    private void submitSelection() {
        //收集选中的标签
        tagSigns.clear();
        if (selectedOrgs.size() > 0) {
            for (OrgUploadModel value : selectedOrgs) {
                String categoryId = value.id;
                if (tagSigns.containsKey(categoryId)) {
                    String names = tagSigns.get(categoryId);
                    names = names + "," + value.name;
                    tagSigns.put(categoryId, names);
                } else {
                    tagSigns.put(categoryId, value.name);
                }
            }
        }

        // At least one grouped entry is required to continue; otherwise a toast asks for a
        // selection and the screen stays open.
        if (tagSigns.size() > 0) {
            Intent intent = new Intent(context, PublishActivity.class);
            intent.putExtra("svideo_thumbnail", svideoThumbnail);
            intent.putExtra("project_json_path", json);
            intent.putExtra("entrance", entrance);
            intent.putExtra("key_param_video_ratio", videoRatio);
            intent.putExtra("json", videoJson);
            // The grouped map travels as a JSON string under key_param_signs.
            intent.putExtra("key_param_signs", ApiManager.gson.toJson(tagSigns));
            startActivity(intent);
        } else {
            ToastUtil.showToast("必须要选中一个标签");
        }

    }

    private void initRecycler() {

        layoutManager = new GridLayoutManager(context, 3);
        // The load-more row at position items.size() and headers and "show all" rows span the full
        // width; only tag cells (type 1) take one span, three per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {

                if (i == items.size()) {//最后一个
                    return 3;
                }

                int type = adapter.getItemViewType(i);
                if (type == 1) {
                    return 1;
                }

                return 3;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No paging is attempted until the first response has filled items.
                if(items.size()==0){
                    return;
                }
                maybeLoadMore();
            }
        });

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        adapter = new OrgAdapter(context);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Loads when the last visible position is within 2 of the item count; with 30 items, last
     * visible 29 gives diff 1 and requests a page, and a visible footer at 30 gives diff 0.
     */
    private void maybeLoadMore() {
        int itemCount = items.size();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        int diff = itemCount - lastItem;
        if (diff < 2 && !loading && hasMore) {
            loadPage();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Starts over from the first page; its response replaces items instead of appending.
     */
    public void reload() {
        page = 0;
        loadPage();
    }

    private void loadPage() {
        loading = true;
        page++;
        final String requesetUrl = this.requestUrl + "&page=" + page;
        ApiManager.retrofit.create(ApiService.class).getOrgList
                (requesetUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubsciber
                () {
            @Override
            public void onResponse(Object groupListModel) {
                handleModel((GroupListModel) groupListModel);
            }

            public void handleModel(GroupListModel groupListModel) {
                LogUtil.e(TAG, "groupListModel:" + ModelUtil.getjson(groupListModel));
                // A zero Next field from the server marks the last page and stops scroll paging.
                if (groupListModel.Next == 0) {//没有下一页
                    hasMore = false;
                } else {
                    hasMore = true;
                }

                // Clearing loading here lets the next scroll check request another page.
                loading = false;
                loadedPage = page;
                // Page 1 replaces items with a new list built from the response; later pages
                // append their built items.
                if (loadedPage == 1) {
                    items.clear();
                    items = OrgItemFactory.buildItems(groupListModel.Orgs);
                } else {
                    items.addAll(OrgItemFactory.buildItems(groupListModel.Orgs));
                }
                adapter.refresh();

            }

            @Override
            public void onErrorResponse(Throwable t, CommonModel resultModel) {
                LogUtil.e(TAG, "error:" + t.getMessage());
                // The page counter is rolled back and paging stopped, and the footer is rebound to
                // show the end text.
                page--;
                hasMore = false;
                loadedPage = page;
                adapter.refresh();
            }

        });
    }

    /**
     * View types: 4 header, 1 tag, 5 "show all" row, 6 load-more footer; unknown item objects are
     * treated as tags.
     */
    protected class OrgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;

        public OrgAdapter(Context context) {
            this.context = context;
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 4) {
                View view = LayoutInflater.from(context).inflate(R.layout.association_item_header, parent, false);
                return new OrgHeaderViewHolder(view);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.association_item_one, parent, false);
                return new OrgTagViewHolder(view);
            } else if (viewType == 5) {
                View view = LayoutInflater.from(context).inflate(R.layout.association_item_footer, parent, false);
                return new OrgAllViewHolder(view);
            } else if (viewType == 6) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_end_production_fragment, parent, false);
                return new OrgFooterViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

            // Header rows show the organization's name, level badge and avatar image.
            if (getItemViewType(position) == 4) {
                OrgHeaderViewHolder headerViewHolder = (OrgHeaderViewHolder) holder;
                final OrgHeaderItem item = (OrgHeaderItem) items.get(position);
                headerViewHolder.nameText.setText(item.getName());
                headerViewHolder.avatarView.setUserLevel(item.groupLevel);

                ImageUtils.loadImage(mActivity, item.avatarUrl, headerViewHolder.avatarView);
                headerViewHolder.itemView.setVisibility(View.VISIBLE);


            } else if (getItemViewType(position) == 1) {

                // Builds an OrgUploadModel from the item's id and name for this bind, used to add
                // or remove the tag in selectedOrgs.
                OrgTagViewHolder tagViewHolder = (OrgTagViewHolder) holder;
                final OrgTagItem item = (OrgTagItem) items.get(position);
                tagViewHolder.tagButton.setText(item.getName());

                final OrgUploadModel um = new OrgUploadModel();
                um.id = "" + item.getId();
                um.name = item.getName();

                // Tags whose item reports not visible are hidden until the group's "show all" row
                // is used.
                if (item.isVisible()) {
                    tagViewHolder.tagButton.setVisibility(View.VISIBLE);
                } else {
                    tagViewHolder.tagButton.setVisibility(View.GONE);
                }

                // One-element array so the click listener below can flip the captured state.
                final boolean selected[] = new boolean[]{item.isSelected()};//false:未选中,true:选中

                // Selected tags get the highlighted style and are added to selectedOrgs once;
                // unselected ones get the plain style and every entry equal to this model by
                // equals is removed.
                if (selected[0]) {
                    tagViewHolder.tagButton.setTextColor(UiUtil.getColor(R.color.white));
                    tagViewHolder.tagButton.setBackgroundResource(R.drawable.org_tag_fouce_bg);
                    if (!selectedOrgs.contains(um)) {
                        selectedOrgs.add(um);
                    }
                } else {
                    tagViewHolder.tagButton.setTextColor(UiUtil.getColor(R.color.svideo_blue));
                    tagViewHolder.tagButton.setBackgroundResource(R.drawable.org_tag_bg);

                    selectedOrgs.remove(um);

                    if (selectedOrgs.size() > 0) {
                        List<OrgUploadModel> sames = new ArrayList<>();
                        for (OrgUploadModel ss : selectedOrgs) {
                            if (ss.equals(um)) {
                                sames.add(ss);
                            }
                        }
                        selectedOrgs.removeAll(sames);
                    }

                }

                tagViewHolder.tagButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The click only flips the item's flag and rebinds this position; the
                        // rebind applies the style and updates selectedOrgs.
                        selected[0] = !selected[0];
                        item.setSelected(selected[0]);
                        notifyItemChanged(position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });


            } else if (getItemViewType(position) == 5) {
                OrgAllViewHolder allViewHolder = (OrgAllViewHolder) holder;

                final OrgFooterItem item = (OrgFooterItem) items.get(position);
                // The row's button is shown only when the footer item says its group has hidden
                // tags.
                if (item.isShowAll()) {
                    allViewHolder.allView.setVisibility(View.VISIBLE);
                } else {
                    allViewHolder.allView.setVisibility(View.GONE);
                }
                allViewHolder.allView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // showAll returns a replacement list for this group key, so the whole
                        // adapter is rebound.
                        items = OrgItemFactory.showAll(items, item.getGroupKey());
                        notifyDataSetChanged();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });


            } else if (getItemViewType(position) == 6) {
                OrgFooterViewHolder footerViewHolder = (OrgFooterViewHolder) holder;
                footerViewHolder.bind(position);

            }

        }

        @Override
        public int getItemCount() {
            // A null items list still yields the single load-more row.
            return items != null ? items.size() + 1 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Checked before items.get, since the footer position is one past the end of items.
            if (position == items.size()) {
                return 6;
            }

            if (items.get(position) instanceof OrgHeaderItem) {
                return 4;
            } else if (items.get(position) instanceof OrgTagItem) {
                return 1;
            } else if (items.get(position) instanceof OrgFooterItem) {
                return 5;
            } else {
                return 1;
            }

        }


        protected class OrgTagViewHolder extends RecyclerView.ViewHolder {
            private TextView tagButton;

            public OrgTagViewHolder(View itemView) {
                super(itemView);
                tagButton = itemView.findViewById(R.id.button_one);
            }


        }

        protected class OrgAllViewHolder extends RecyclerView.ViewHolder {
            private View allView;

            public OrgAllViewHolder(View itemView) {
                super(itemView);
                allView = itemView.findViewById(R.id.all);
            }

        }

        protected class OrgFooterViewHolder extends RecyclerView.ViewHolder {
            private TextView label;

            public OrgFooterViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.text);
                // Background colour set in code for this reused footer layout.
                label.setBackgroundColor(Color.parseColor("#151723"));
            }

            /**
             * Shows the load-more text while hasMore is true, otherwise the end-of-list text.
             */
            public void bind(int i) {
                if (hasMore) {
                    label.setText(R.string.load_more);
                } else {
                    label.setText(R.string.load_more_empty);
                }
            }
        }

        protected class OrgHeaderViewHolder extends RecyclerView.ViewHolder {
            private TextView nameText;
            private AvaterView avatarView;

            public OrgHeaderViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.text_view_name);
                avatarView = itemView.findViewById(R.id.header_img);

            }


        }
    }

}
