/*
 * Shows one community's video tags and the videos under the selected tag. onCreate reads the
 * community id from the intent and requests the community detail; its MediaTags string, split on
 * ';', fills a horizontal tag list with the first tag selected. Selecting a tag resets paging and
 * requests page 1 of that tag's videos, ten per page, and the next page is requested when
 * scrolling nears the end of the three-column grid or when a loaded page leaves the end in view.
 * The shared fields page, loading, hasMore, orgTag and videos drive both the requests and the
 * adapters, and onDestroy cancels both subscriptions.
 */
package com.lanvezo.duanshipin.ui.org;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.dialog.LoadingDialog;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.UserMsgModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.ModelUtil;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.util.UiUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.group.GroupApi;
import com.lanvezo.duanshipin.api.group.GroupUrls;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.model.group.OrgTagModel;
import com.lanvezo.duanshipin.model.msg.AddGroupDetailModel;
import com.lanvezo.duanshipin.model.user.UserWorksModel;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class OrgTagsActivity extends BaseActivity {

    private String orgId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.top_rec_view)
    RecyclerView topRecView;
    @BindView(R.id.bootom_rec_view)
    RecyclerView bootomRecView;
    private TagAdapter tagAdapter;
    private Activity activity;
    /**
     * Number of the last requested page, counted from 1, with 0 meaning none yet; loadVideos
     * increments it before each request and the error path steps it back.
     */
    private int page = 0;
    private String requestUrl = "";
    /**
     * True while a video request is in flight, so scrolling does not start a second one.
     */
    private boolean loading = false;
    /**
     * Turns false once a page comes back empty or a request fails, which stops scroll paging until
     * a page 1 returns videos; the footer text also depends on it.
     */
    private boolean hasMore = true;
    private VideoAdapter videoAdapter;
    /**
     * Backs the bottom grid and is handed to the player screen; page 1 replaces its contents and
     * later pages append to it.
     */
    private List<AlivcVideoInfo.Video> videos = new ArrayList<>();
    /**
     * Tag sent with each video request; it is empty when the community has no tags.
     */
    private String orgTag = "";
    private GridLayoutManager bottomLayoutManager;
    private Subscription orgSubscription;
    /**
     * The latest video request; selectTag cancels it so a reply for an older tag cannot land in
     * the list.
     */
    private Subscription videoSubscription;

    /**
     * The caller must pass a non-empty id, otherwise the screen shows a toast and closes right
     * away.
     */
    public static void start(Activity activity, String orgId) {
        Intent intent = new Intent(activity, OrgTagsActivity.class);
        intent.putExtra("orgid", orgId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_tags);
        MainApplication.setLightStatusBar(this, false);
        ButterKnife.bind(this);
        activity = this;
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                OrgTagsActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Must run after ButterKnife.bind, because it uses the bound views to set up both lists
        // and start the first request.
        loadOrgInfo();
    }

    private void loadOrgInfo() {
        try {
            Intent intent = getIntent();
            // Without the extra, orgId stays null and the empty check below closes the screen.
            if (intent.hasExtra("orgid")) {
                orgId = intent.getStringExtra("orgid");
            }
        } catch (Exception e) {
            //ignore
        }
        // Shows a toast saying the community id cannot be empty, then finishes without making any
        // request.
        if (TextUtils.isEmpty(orgId)) {
            ToastUtil.showToast("社群ID不能为空");
            finish();
            return;
        }
        tvTitle.setText("");
        // The dialog stays up until loadVideos dismisses it once a tag is selected, or until the
        // detail request fails.
        LoadingDialog.show(this);
        String api = GroupUrls.orgDetailUrl(orgId);
        GroupApi groupApi = ApiManager.retrofit.create(GroupApi.class);
        // The reply is delivered on the main thread after this method returns, so tagAdapter and
        // videoAdapter below already exist when bindOrg runs.
        orgSubscription = groupApi.getOrgDetail(api)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object data) {
                        // The subscriber hands over the already-parsed body, and this cast expects
                        // the detail API to yield an OrgBean.
                        AddGroupDetailModel.OrgBean orgBean = (AddGroupDetailModel.OrgBean) data;
                        bindOrg(orgBean);
                    }

                    private void bindOrg(AddGroupDetailModel.OrgBean orgBean) {
                        tvTitle.setText(orgBean.Name);
                        String mediaTags = orgBean.MediaTags;
                        if (!TextUtils.isEmpty(mediaTags)) {
                            // For example, "a;b" gives tags a and b; a is marked selected and its
                            // videos are requested before the adapter receives the list.
                            String[] tags = mediaTags.split(";");
                            List<OrgTagModel> tagModels = new ArrayList<>();
                            for (int i = 0; i < tags.length; i++) {
                                OrgTagModel tagModel = new OrgTagModel();
                                tagModel.name = tags[i];
                                if (i == 0) {
                                    tagModel.isSelect = true;
                                    selectTag(tagModel.name);
                                }
                                tagModels.add(tagModel);
                            }
                            tagAdapter.setTags(tagModels);
                        } else {
                            // With no tags, videos are still loaded, filtered by an empty tag.
                            selectTag("");
                        }
                    }

                    @Override
                    public void onErrorResponse(Throwable t, CommonModel commonModel) {
                        // On failure no video request is made, so the dialog has to be dismissed
                        // here.
                        LoadingDialog.dismiss();
                        ToastUtil.showToast("网络错误，请稍后重试");
                    }
                });
        // Two rows laid out sideways, so the tags fill columns and the list scrolls horizontally.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        topRecView.setLayoutManager(layoutManager);
        tagAdapter = new TagAdapter();
        topRecView.setAdapter(tagAdapter);

        //recycler for group videos
        bottomLayoutManager = new GridLayoutManager(activity, 3);
        // Each video takes one of three spans, and the footer at position videos.size() takes all
        // three so it fills its own row.
        bottomLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < videos.size()) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        bootomRecView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips paging while the list is empty, for instance before page 1 arrives or
                // after it came back empty.
                if (videos.size() == 0) {
                    return;
                }
                loadMoreIfNeeded();
            }
        });
        bootomRecView.setLayoutManager(bottomLayoutManager);
        videoAdapter = new VideoAdapter();
        bootomRecView.setAdapter(videoAdapter);
    }


    public class TagAdapter extends RecyclerView.Adapter {
        List<OrgTagModel> tags = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindTag((TagViewHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTagHolder(parent, viewType);
        }

        /**
         * A null or empty list is ignored, keeping the tags already shown.
         */
        public void setTags(List<OrgTagModel> tags) {
            if (ListUtil.isEmpty(tags)) {
                return;
            }
            this.tags = tags;
            notifyDataSetChanged();
        }

        @NonNull
        public TagViewHolder createTagHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_org_tags, null);
            return new TagViewHolder(view);
        }

        /**
         * The position comes from getItemCount, so it is always within tags.
         */
        public void bindTag(@NonNull TagViewHolder holder, int position) {
            holder.bind(tags.get(position));
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        public class TagViewHolder extends RecyclerView.ViewHolder {

            private final TextView nameText;

            public TagViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.name);
            }

            /**
             * The selected tag uses white text on the focus background; the others use blue text
             * on the plain background.
             */
            public void bind(OrgTagModel tag) {
                nameText.setText(tag.name);
                if (tag.isSelect) {
                    nameText.setTextColor(UiUtil.getColor(R.color.white));
                    nameText.setBackgroundResource(R.drawable.org_tag_fouce_bg);
                } else {
                    nameText.setTextColor(UiUtil.getColor(R.color.svideo_blue));
                    nameText.setBackgroundResource(R.drawable.org_tag_bg);
                }
                nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Tapping the tag that is already selected only reports analytics, so the
                        // videos are not reloaded.
                        if (tag.isSelect) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        // Clearing every flag first leaves exactly one tag selected, and the full
                        // refresh redraws both the old and the new selection.
                        for (OrgTagModel tagModel : tags) {
                            tagModel.isSelect = false;
                        }
                        tag.isSelect = true;
                        selectTag(tag.name);
                        notifyDataSetChanged();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }

    /**
     * Cancels any in-flight video request and restarts paging; page is reset to 0 because
     * loadVideos increments it to 1 before sending.
     */
    public void selectTag(String tag) {
        if (videoSubscription != null) {
            videoSubscription.unsubscribe();
        }
        page = 0;
        orgTag = tag;
        loadVideos();
    }

    private void loadMoreIfNeeded() {
        // The footer sits at videos.size(), so with 10 videos and position 7 the last visible, 10
        // - 7 = 3 < 4 and the next page is requested; once the footer is visible the difference is
        // 0.
        int lastVisibleItem = bottomLayoutManager.findLastVisibleItemPosition();
        //还剩4项时加载更多
        if (videos.size() - lastVisibleItem < 4) {
            if (!loading && hasMore) {
                loadVideos();
            }
        }
    }

    private void loadVideos() {
        // Set before the request so that scroll events arriving in the meantime skip this call in
        // loadMoreIfNeeded.
        loading = true;
        page++;
        // Closes the dialog shown while the community detail loaded; the video requests themselves
        // show no dialog.
        LoadingDialog.dismiss();
        // The same four parameters are rebuilt when a video is opened, so the player screen can
        // continue paging with them.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("org_id", orgId);
        params.put("org_tag", orgTag);
        params.put("limit", "10");
        params.put("page", page);
        RequestBody body = ApiManager.getRawRequesrBody(params);
        GroupApi groupApi = ApiManager.retrofit.create(GroupApi.class);
        videoSubscription = groupApi.getOrgVideos(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object data) {
                        // The reply is cast to UserWorksModel, whose data list holds the returned
                        // page of videos.
                        UserWorksModel worksModel = (UserWorksModel) data;
                        bindVideos(worksModel);
                    }

                    private void bindVideos(UserWorksModel worksModel) {
                        loading = false;
                        worksModel.handleData();
                        List<AlivcVideoInfo.Video> videos = worksModel.data;
                        // Page 1 replaces the list, which covers a newly selected tag; a later
                        // page is appended, and an empty one ends paging.
                        if (page == 1) {
                            if (ListUtil.isEmpty(videos)) {
                                hasMore = false;
                                OrgTagsActivity.this.videos.clear();
                                hasMore = false;
                            } else {
                                OrgTagsActivity.this.videos.clear();
                                OrgTagsActivity.this.videos.addAll(videos);
                                hasMore = true;
                            }
                        } else {
                            if (ListUtil.isEmpty(videos)) {
                                hasMore = false;
                            } else {
                                OrgTagsActivity.this.videos.addAll(videos);
                            }
                        }

                        videoAdapter.notifyDataSetChanged();
                        // Checking again after each page keeps loading while the end of the grid
                        // is still in view, for example when ten videos do not fill the screen.
                        loadMoreIfNeeded();
                    }

                    @Override
                    public void onErrorResponse(Throwable t, CommonModel commonModel) {
                        // A failed first page empties the grid; on any failure page is stepped
                        // back and hasMore is cleared, so scrolling stops requesting until a tag
                        // selection brings videos again.
                        if (page == 1) {
                            videos.clear();
                            videoAdapter.notifyDataSetChanged();
                        }
                        loading = false;
                        hasMore = false;
                        page--;
                        videoAdapter.notifyDataSetChanged();
                    }
                });
    }

    public class VideoAdapter extends RecyclerView.Adapter {

        /**
         * View types for the two kinds of rows: real videos and the single footer.
         */
        private int videoType = 1;
        private int loadMoreType = 2;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Items are inflated without a parent; the video holder sets its own size in its
            // constructor.
            if (viewType == videoType) {
                View videoView = View.inflate(parent.getContext(), R.layout.item_production_fragment, null);
                return new VideoViewHolder(videoView);
            } else {
                View footerView = View.inflate(parent.getContext(), R.layout.item_end_production_fragment, null);
                return new LoadMoreViewHolder(footerView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position < videos.size()) {
                ((VideoViewHolder) holder).bindVideo(position);
            } else {
                ((LoadMoreViewHolder) holder).bindFooter(position);
            }
        }

        /**
         * Every position at or past videos.size() is the footer, matching the span lookup.
         */
        @Override
        public int getItemViewType(int position) {
            if (position < videos.size()) {
                return videoType;
            } else {
                return loadMoreType;
            }
        }

        @Override
        public int getItemCount() {
            // Always one more than the number of videos, for the footer, even when the list is
            // empty.
            return videos.size() + 1;
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            private final ImageView coverImage;
            private final TextView statusText;
            private final ImageView coverMask;
            private final TextView praiseText;
            private final TextView rankText;
            private final ImageView rankImage;

            public VideoViewHolder(View itemView) {
                super(itemView);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // Each cell is a third of the screen wide with a 360:490 aspect ratio; a
                // 1080-pixel-wide screen gives cells 360 by 490.
                int width = UiUtil.getScreenWidth() / 3;
                params.width = width;
                params.height = (int) (width * 490d / 360d);
                itemView.setLayoutParams(params);
                coverImage = (ImageView) itemView.findViewById(R.id.image_content);
                praiseText = (TextView) itemView.findViewById(R.id.praise_num);
                rankText = (TextView) itemView.findViewById(R.id.rank_text);
                rankImage = (ImageView) itemView.findViewById(R.id.rank_img);
                statusText = (TextView) itemView.findViewById(R.id.video_status);
                coverMask = (ImageView) itemView.findViewById(R.id.cover);
                // The mask starts hidden; bindVideo shows it for statuses 0 and 2 to 5 and hides
                // it for 1.
                coverMask.setVisibility(View.GONE);
            }

            public void bindVideo(int position) {
                AlivcVideoInfo.Video video = videos.get(position);
                ImageUtils.loadImage(OrgTagsActivity.this, video.getCoverUrl(), coverImage, R.drawable.custom_img_holder);
                coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // A video with status 3 cannot be opened; tapping it only shows a toast.
                        int videoStatus = video.getStatus();
                        if (videoStatus == 3) {
                            ToastUtil.showToast("审核不通过");
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        VideoListModel listModel = new VideoListModel();
                        // Passes the whole current list, the tapped position and the page reached,
                        // so the player can show these videos and fetch later pages using the json
                        // parameters below.
                        listModel.data = videos;
                        listModel.needShowLoc = false;
                        listModel.currentPostion = position;
                        listModel.pageNum = page;
                        listModel.requestUrl = requestUrl;
                        listModel.type = VideoListModel.Type.type_org_video;
                        TreeMap<String, Object> params = new TreeMap<>();
                        params.put("org_id", orgId);
                        params.put("org_tag", orgTag);
                        params.put("limit", "10");
                        params.put("page", page);
                        listModel.json = ModelUtil.getjson(params);
                        DesignatVideoListActivity.start(activity, listModel);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                praiseText.setText(UserMsgModel.formartNum("" + video.getPraiseCount()));
                rankText.setVisibility(View.GONE);
                rankImage.setVisibility(View.GONE);
                // Status 1 shows the cover plainly; over the mask, 0 shows an uploading label, 2
                // and 5 an in-review label, 3 a rejected label and 4 an offline label.
                int status = video.getStatus();
                switch (status) {
                    case 0:
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("上传中……");
                        coverMask.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        statusText.setVisibility(View.GONE);
                        coverMask.setVisibility(View.GONE);
                        break;
                    case 2:
                        statusText.setVisibility(View.VISIBLE);
                        coverMask.setVisibility(View.VISIBLE);
                        statusText.setText("审核中……");
                        break;
                    case 3:
                        statusText.setVisibility(View.VISIBLE);
                        coverMask.setVisibility(View.VISIBLE);
                        statusText.setText("审核不通过");
                        break;
                    case 4:
                        statusText.setVisibility(View.VISIBLE);
                        coverMask.setVisibility(View.VISIBLE);
                        statusText.setText("已下线");
                        break;
                    case 5:
                        statusText.setVisibility(View.VISIBLE);
                        coverMask.setVisibility(View.VISIBLE);
                        statusText.setText("审核中……");
                        break;
                    default:
                        break;
                }
            }
        }


        public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

            public TextView footerText;

            public LoadMoreViewHolder(View itemView) {
                super(itemView);
                footerText = (TextView) itemView.findViewById(R.id.text);
            }


            public void bindFooter(int position) {

                // Reads the activity's hasMore, so the footer shows the load-more text while
                // paging can continue and the no-more text after it stops.
                if (hasMore) {
                    footerText.setText(R.string.load_more);
                } else {
                    footerText.setText(R.string.load_more_empty);
                }
            }

        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling both requests keeps their callbacks from touching the views or the dialog
        // after the activity is gone.
        if (orgSubscription != null) {
            orgSubscription.unsubscribe();
        }
        if (videoSubscription != null) {
            videoSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
