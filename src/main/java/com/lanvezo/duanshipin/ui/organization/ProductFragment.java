/*
 * Shows an organization's works as a three-column grid with a trailing status row, fetched page by
 * page from a URL. initWidget wires a GridLayoutManager, a scroll listener and ProductAdapter, and
 * onVisible calls onRefrsh the first time there is no data, which resets page and calls loadData.
 * Each response either replaces (page 1) or extends the shared videos list, refreshes the adapter
 * and calls maybeLoadMore again, so a short first page keeps pulling pages until the screen is
 * filled. The flags isLoading, hasMore and hasData gate these calls, and mode 6 switches to a
 * single-page ranking with position badges and direct detail navigation.
 */
package com.lanvezo.duanshipin.ui.organization;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.UserMsgModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ModelUtil;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.util.UiUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.net.api.ApiService;
import com.lanvezo.duanshipin.network.api.UrlConfig;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.model.user.UserWorksModel;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.ui.VideoDetailActivity;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo.Video;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ProductFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private ProductAdapter adapter;

    /**
     * Number of the last requested page; 0 means nothing requested yet, because loadData
     * increments before building the URL, so the first request asks for page 1 and a failed
     * request decrements it back.
     */
    private int page = 0;
    /**
     * Shared backing list for the adapter, the span lookup and the load-more check; adapter
     * positions 0 to size-1 map straight into it, and position size is the footer row.
     */
    private List<Video> videos = new ArrayList<>();
    /**
     * Sent as the org_id query parameter; setOrgId must be called before the first loadData for
     * the request to use it.
     */
    private String orgId = "0";
    /**
     * isLoading blocks overlapping requests from scroll events; hasMore turns true only when page
     * 1 returns data and false on an empty later page, on error or in mode 6, and it also picks
     * the footer text.
     */
    private boolean isLoading = false;
    private boolean hasMore = false;
    boolean requested = false;
    private String tag = "ProductFragment";

    /**
     * loadData appends "&page=" and "&org_id=" to this value, so the base URL is expected to
     * already carry a query part.
     */
    private String requestUrl = UrlConfig.getOrgWorksUrl();
    /**
     * Value 6 selects ranking behaviour: only page 1 is loaded, rank badges are shown and a click
     * opens VideoDetailActivity; any other value opens the list player.
     */
    public int mode = 5;
    /**
     * hasData stays false after an empty or failed first page, so onVisible retries the refresh
     * each time the fragment becomes visible while needsRefresh is true.
     */
    boolean hasData = false;
    boolean needsRefresh = true;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    @Override
    protected void initWidget(View box) {
        super.initWidget(box);

        recyclerView = (RecyclerView) box.findViewById(R.id.recycler_view);
        layoutManager = new GridLayoutManager(mContext, 3);
        // Video cells take one of the three spans and the footer takes all three; with 7 videos,
        // positions 0 to 6 get span 1 and position 7 fills a whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (i < videos.size()) {
                    return 1;
                }
                return 3;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll events never start paging before the first page has data; the first
                // request comes only from onRefrsh.
                if(videos.size()==0){
                    return;
                }
                maybeLoadMore();
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProductAdapter();
        recyclerView.setAdapter(adapter);

    }

    /**
     * Compares the last visible position with the video count (footer excluded); with 21 videos,
     * last visible 18 gives diff 3 and loads the next page, while 17 gives diff 4 and does
     * nothing.
     */
    private void maybeLoadMore() {
        int itemCount = videos.size();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        int diff = itemCount - lastItem;
        if (diff < 4 && !isLoading && hasMore) {
            loadData();
        }
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
    /**
     * Marks the fragment as loading, moves to the next page and requests it; the response
     * callbacks update videos and the flags and rebind the adapter.
     */
    private void loadData(){
        requested = true;
        isLoading = true;
        page++;
        LogUtil.e(tag, "getDataFromNet:::" + isVisible());
        // For page 2 and org 15 this yields requestUrl + "&page=2&org_id=15".
        final String requesetUrl = this.requestUrl + "&page=" + page + "&org_id=" + this.orgId;
        ApiManager.retrofit.create(ApiService.class).getOrgWorks(requesetUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubsciber() {
            @Override
            public void onResponse(Object model) {
                handleModel((UserWorksModel) model);
            }
            public void handleModel(UserWorksModel model) {

                LogUtil.e("ProductFragment", ModelUtil.getjson(model));
                // Cleared first so that the maybeLoadMore call at the end of this handler is
                // allowed to issue the next request.
                isLoading = false;
                model.handleData();
                List<Video> tempList = model.data;

                // Page 1 replaces the list rather than appending, so a refresh does not duplicate
                // items; an empty first page clears the grid and leaves hasMore false, so the
                // footer shows the empty text.
                if (page == 1) {
                    if (ListUtil.isEmpty(tempList)) {//请求第一页，结果是空的
                        hasMore = false;
                        videos.clear();
                        hasData = false;
                        hasMore = false;
                    } else {//请求第一页，结果是有的，那就显示
                        videos.clear();
                        videos.addAll(tempList);
                        hasData = true;
                        hasMore = true;
                    }
                    // Ranking mode shows only the first page, so paging is turned off regardless
                    // of the result.
                    if(mode==6){
                        hasMore = false;
                    }
                } else {
                    // A later page that comes back empty is taken as the end of the list;
                    // non-empty pages are appended after the current items.
                    if (ListUtil.isEmpty(tempList)) {//请求第2页及以上结果没了
                        //停止加载更多
                        hasMore = false;
                    } else {//加载更多的情况
                        videos.addAll(tempList);
                    }
                }
                // Full rebind, then a fresh threshold check: if the new page still leaves the last
                // visible cell within 4 of the end, the next page is requested at once.
                adapter.refresh();
                maybeLoadMore();
            }

            @Override
            public void onErrorResponse(Throwable t, CommonModel resultModel) {
                // The page counter is rolled back so the next attempt asks for the same page;
                // hasMore false stops scroll paging until onRefrsh runs again.
                if (page == 1) {//请求第1页就失败的情况
                    hasData = false;
                }
                isLoading = false;
                hasMore = false;
                page--;
                adapter.refresh();
            }

        });
    }
    @Override
    public void onRefrsh() {
        super.onRefrsh();
        page = 0;
        loadData();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Loads only when nothing has been shown yet and no request is running, so returning to a
        // filled page does not reload it.
        if (needsRefresh && !hasData && !isLoading) {
            onRefrsh();
        }
    }

    /**
     * Item count is always videos.size() + 1; the extra last position is a footer that reports
     * whether more pages exist.
     */
    public class ProductAdapter extends RecyclerView.Adapter{

        private int viewTypeVideo = 1;
        private int viewTypeEnd = 2;

        /**
         * Rebinds every row, which page 1 needs because it replaces the whole list, and which also
         * updates the footer text.
         */
        public void refresh() {
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            if (viewType == viewTypeVideo) {
                // Inflated with no parent; ProductViewHolder's constructor sets the cell's layout
                // params itself.
                View inflate = View.inflate(parent.getContext(), R.layout.item_production_fragment, null);
                return new ProductViewHolder(inflate);
            } else {
                return new ProductFooterViewHolder(View.inflate(parent.getContext(), R.layout.item_end_production_fragment, null));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // Uses the same boundary as getItemViewType, so each cast matches the holder created
            // for that position.
            if (i < videos.size()) {
                ProductViewHolder holder = (ProductViewHolder) viewHolder;
                holder.bind(i);
            } else {
                ProductFooterViewHolder holder = (ProductFooterViewHolder) viewHolder;
                holder.bind(i);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position >= videos.size()) {
                return viewTypeEnd;
            }
            return viewTypeVideo;
        }

        @Override
        public int getItemCount() {
            return videos.size() + 1;
        }

        public class ProductFooterViewHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public ProductFooterViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.text);
            }

            /**
             * Text follows hasMore at bind time, so it changes only after the next adapter
             * refresh.
             */
            public void bind(int i) {
                if (hasMore) {
                    label.setText(R.string.load_more);
                } else {
                    label.setText(R.string.load_more_empty);

                }
            }
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {

            private final ImageView imageContent;
            private final TextView praiseText;
            private final TextView rankText;
            private final ImageView rankImage;
            private final TextView statusText;
            private final ImageView coverMask;

            public ProductViewHolder(View itemView) {
                super(itemView);

                // Each cell is a third of the screen wide with a 360:490 aspect; a 1080-pixel
                // screen gives 1080 / 3 = 360 wide and 360 * 490 / 360 = 490 high.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                //宽度为屏幕宽度的三分之一
                int width = UiUtil.getScreenWidth() / 3;
                lp.width = width;
                lp.height = (int) (width * 490.0 / 360);
                itemView.setLayoutParams(lp);

                imageContent = itemView.findViewById(R.id.image_content);
                praiseText = itemView.findViewById(R.id.praise_num);
                rankText = itemView.findViewById(R.id.rank_text);
                rankImage = itemView.findViewById(R.id.rank_img);
                statusText = itemView.findViewById(R.id.video_status);
                coverMask = itemView.findViewById(R.id.cover);
                // Hidden until bind chooses it from the video status.
                coverMask.setVisibility(View.GONE);
            }

            /**
             * Fills one cell from videos.get(i): cover image, click action, praise count, rank
             * badge in mode 6 and the status overlay.
             */
            public void bind(final int i) {
                final Video video = videos.get(i);
                ImageUtils.loadImage(ProductFragment.this, video.getCoverUrl(), imageContent, R.drawable.custom_img_holder);//加载图片

                imageContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Status 3 only shows a toast; any other status opens a player.
                        if (3 == video.getStatus()) {//审核不通过
                            ToastUtil.showToast("审核不通过");
                        } else {
                            if(mode==6){
                                VideoDetailActivity.start(mContext, "" + video.id);
                            }else{
                                // Passes the shared videos list, the clicked index and requestUrl
                                // to DesignatVideoListActivity so it can play from this cell
                                // onward.
                                VideoListModel tt = new VideoListModel();
                                tt.data = ProductFragment.this.videos;
                                tt.needShowLoc = false;
                                tt.currentPostion = i;
                                tt.pageNum = page;
                                tt.requestUrl = requestUrl;
                                DesignatVideoListActivity.start(mContext, tt);

                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                praiseText.setText(UserMsgModel.formartNum("" + video.getPraiseCount()));

                // Holders are recycled, so both rank views are hidden first and shown again only
                // where needed.
                rankText.setVisibility(View.GONE);
                rankImage.setVisibility(View.GONE);

                // The first three cells get image badges, the rest get text, so index 3 shows
                // "NO.4".
                if(mode==6){//排行榜模式下显示排名
                    if (i == 0) {
                        rankImage.setVisibility(View.VISIBLE);
                        rankImage.setImageResource(R.drawable.rank1);
                    } else if (i == 1) {
                        rankImage.setVisibility(View.VISIBLE);
                        rankImage.setImageResource(R.drawable.rank2);
                    } else if (i == 2) {
                        rankImage.setVisibility(View.VISIBLE);
                        rankImage.setImageResource(R.drawable.rank3);
                    } else {
                        rankText.setVisibility(View.VISIBLE);
                        rankText.setText("NO." + (i + 1));
                    }
                }


                // Status 1 shows the plain cover; statuses 0, 2, 3, 4 and 5 dim the cover with the
                // mask and a status label, and 2 and 5 show the same label.
                switch (video.getStatus()) {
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
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_organization_product;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
