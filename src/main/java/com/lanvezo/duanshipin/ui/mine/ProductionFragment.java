/*
 * Shows a paged three-column grid of videos fetched from requestUrl through
 * UserService.getUserWorks. Each response fills the shared videos list, which the span lookup, the
 * adapter and the click handler all read. Both scrolling and each successful response call
 * loadMoreIfNeeded. It requests the next page when the last visible item is near the end of the
 * list and hasMore is set. onVisible starts the first load through onRefrsh. The adapter always
 * adds one full-width footer row whose text depends on hasMore. A type of 6 sends no page
 * parameter and adds rank badges to the items.
 */
package com.lanvezo.duanshipin.ui.mine;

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
import bestv.commonlibs.util.UiUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.b.f.UserUrls;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.model.user.UserWorksModel;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ProductionFragment extends BaseFragment {
    private ProductionAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The last page requested. onRefrsh resets it to 0 and loadPage increments it before building
     * the URL, so the first request is page 1; a failed request decrements it again.
     */
    private int page = 0;
    private GridLayoutManager layoutManager;
    private List<AlivcVideoInfo.Video> videos = new ArrayList<>();
    /**
     * Set in loadPage and cleared in both response callbacks. loadMoreIfNeeded and onVisible check
     * it so that only one request runs at a time.
     */
    private boolean loading = false;
    /**
     * Counts requests started by loadPage. A response whose number is no longer current is ignored.
     */
    private int requestSeq = 0;
    /**
     * Starts false, so scrolling cannot trigger paging until a first page has returned items.
     */
    private boolean hasMore = false;
    boolean requesting = false;
    private String TAG = "ProductionFragment";
    /**
     * loadPage appends "&page=" directly to this value, so for types other than 6 it must already
     * contain a query string.
     */
    private String requestUrl = UserUrls.getBrowseUrl();
    /**
     * The value 6 means an unpaged ranked list. Any other value pages normally.
     */
    public int type = 5;
    /**
     * True only after page 1 returned at least one video. onVisible loads again while it is false.
     */
    boolean hasData = false;
    /**
     * When false, onVisible never loads, so the owner must trigger loading itself.
     */
    boolean autoRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_product;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        layoutManager = new GridLayoutManager(mContext, 3);
        // Video cells take one of the three columns. The footer, at index videos.size(), takes all
        // three. With 7 videos, they fill rows of 3, 3 and 1, and the footer at position 7 gets a
        // row of its own.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < videos.size()) {
                    return 1;
                }
                return 3;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An empty list never pages from scrolling. The first page comes only from
                // onRefrsh.
                if (videos.size() == 0) {
                    return;
                }
                loadMoreIfNeeded();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProductionAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads when fewer than 4 items remain past the last visible position. With 20 videos and
     * position 17 visible, 20 - 17 = 3, so the next page is requested. When nothing is laid out,
     * the position is -1 and 21 items remain, so nothing is requested.
     */
    private void loadMoreIfNeeded() {
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if ((videos.size() - lastVisibleItem < 4) && !loading) {
            if (hasMore) {
                loadPage();
            }
        }
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * Flags are set and page is advanced before the request goes out, so a scroll event during the
     * request sees loading and does not start another.
     */
    private void loadPage() {
        requesting = true;
        loading = true;
        page++;
        final int seq = ++requestSeq;
        LogUtil.e(TAG, "getDataFromNet:::" + isVisible());
        String finalRequestUrl = this.requestUrl;
        // Type 6 sends the URL unchanged and ignores page, which is why page 1 handling later ends
        // paging for it.
        if (type != 6) {
            finalRequestUrl = finalRequestUrl + "&page=" + page;
        }
        ApiManager.retrofit.create(UserService.class).getUserWorks(finalRequestUrl)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubsciber() {
            @Override
            public void onResponse(Object res) {
                UserWorksModel videoListInfo = (UserWorksModel) res;
                handleResponse(videoListInfo);
            }

            public void handleResponse(UserWorksModel videoListInfo) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                // handleData runs before data is read, so the list taken below is the one after
                // that call.
                videoListInfo.handleData();
                List<AlivcVideoInfo.Video> newData = videoListInfo.data;
                // Page 1 replaces the list instead of appending, so a refresh discards older
                // items. An empty first page leaves the grid with only the footer.
                if (page == 1) {
                    if (ListUtil.isEmpty(newData)) {
                        hasMore = false;
                        videos.clear();
                        hasData = false;
                        hasMore = false;
                    } else {
                        videos.clear();
                        videos.addAll(newData);
                        hasData = true;
                        hasMore = true;
                    }

                    //类型6不分页
                    if (type == 6) {
                        hasMore = false;
                    }
                } else {
                    // On later pages, an empty result is the only thing that ends paging. A
                    // non-empty page keeps hasMore as it was.
                    if (!ListUtil.isEmpty(newData)) {
                        videos.addAll(newData);
                    } else {
                        hasMore = false;
                    }
                }

                adapter.refresh();
                // If the new rows still leave the last visible item within 4 of the end, the next
                // page is requested at once. This can chain page after page until the screen is
                // filled or hasMore turns false.
                loadMoreIfNeeded();
            }


            @Override
            public void onErrorResponse(Throwable throwable, CommonModel commonModel) {
                if (seq != requestSeq) {
                    return;
                }
                if (page == 1) {
                    hasData = false;
                }
                loading = false;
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
        loadPage();
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    public void onVisible() {
        // Once data has loaded, becoming visible again does not fetch again.
        if (autoRefresh && !hasData && !loading) {
            onRefrsh();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }


    public class ProductionAdapter extends RecyclerView.Adapter {

        /**
         * View type constants. getItemViewType and onCreateViewHolder must agree on them: any type
         * other than itemType creates a footer.
         */
        private int itemType = 1;
        private int endType = 2;

        public void refresh() {
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            if (viewType == itemType) {
                // Inflated without a parent. The item holder then sets its own layout params to
                // fix its size.
                View root = View.inflate(viewGroup.getContext(), R.layout.item_production_fragment, null);
                return new ItemViewHolder(root);
            } else {
                View root = View.inflate(viewGroup.getContext(), R.layout.item_end_production_fragment, null);
                return new EndViewHolder(root);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // Chooses the holder by position, using the same rule as getItemViewType, so the casts
            // match the holder that was created.
            if (i < videos.size()) {
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                holder.bind(i);
            } else {
                EndViewHolder holder = (EndViewHolder) viewHolder;
                holder.bind(i);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position >= videos.size()) {
                return endType;
            } else {
                return itemType;
            }
        }

        @Override
        public int getItemCount() {
            // The extra slot is the footer, present even when videos is empty.
            return videos.size() + 1;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            private final ImageView imageContent;
            private final TextView praiseNum;
            private final TextView rankText;
            private final ImageView rankImg;
            private final TextView statusText;
            private final ImageView coverView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                //每张宽高比360：490
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // A third of the screen width, with height at the 360:490 ratio. For a 1080 px
                // screen the width is 360 and the height is 360 × 490 / 360 = 490. The int cast
                // truncates any fraction.
                int width = UiUtil.getScreenWidth() / 3;
                layoutParams.width = width;
                layoutParams.height = (int) (width * 490.0 / 360);
                itemView.setLayoutParams(layoutParams);
                imageContent = itemView.findViewById(R.id.image_content);
                praiseNum = itemView.findViewById(R.id.praise_num);
                rankText = itemView.findViewById(R.id.rank_text);
                rankImg = itemView.findViewById(R.id.rank_img);
                statusText = itemView.findViewById(R.id.video_status);
                coverView = itemView.findViewById(R.id.cover);
                // Hidden at creation. bind shows it again only for the statuses listed in its
                // switch.
                coverView.setVisibility(View.GONE);

            }

            public void bind(int position) {
                AlivcVideoInfo.Video video = videos.get(position);
                ImageUtils.loadImage(ProductionFragment.this, video.getCoverUrl(), imageContent, R.drawable.custom_img_holder);
                imageContent.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // The model receives the fragment's own videos list and the clicked
                        // position, so the opened list starts at this item.
                        VideoListModel videoListModel = new VideoListModel();
                        videoListModel.data = videos;
                        videoListModel.needShowLoc = false;
                        videoListModel.currentPostion = position;
                        videoListModel.pageNum = page;
                        videoListModel.requestUrl = requestUrl;
                        DesignatVideoListActivity.start(mContext, videoListModel);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                praiseNum.setText(UserMsgModel.formartNum(video.getPraiseCount() + ""));
                // Both rank views are reset on every bind, because a recycled holder may still
                // show a rank from an earlier position.
                rankText.setVisibility(View.GONE);
                rankImg.setVisibility(View.GONE);

                // Positions 0 to 2 show the rank1 to rank3 images. Later positions show text, so
                // position 3 shows "NO.4".
                if (type == 6) {
                    if (position == 0) {
                        rankImg.setVisibility(View.VISIBLE);
                        rankImg.setImageResource(R.drawable.rank1);
                    } else if (position == 1) {
                        rankImg.setVisibility(View.VISIBLE);
                        rankImg.setImageResource(R.drawable.rank2);
                    } else if (position == 2) {
                        rankImg.setVisibility(View.VISIBLE);
                        rankImg.setImageResource(R.drawable.rank3);
                    } else {
                        rankText.setVisibility(View.VISIBLE);
                        rankText.setText("NO." + (position + 1));
                    }
                }

                // Statuses 0 and 2 both show "审核中……" with the cover. 1 hides both views. 3 shows
                // "审核不通过" and 4 shows "已下线". Any other value leaves the views as the previous bind
                // set them.
                switch (video.getStatus()) {
                    case 0:
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("审核中……");
                        coverView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        statusText.setVisibility(View.GONE);
                        coverView.setVisibility(View.GONE);
                        break;
                    case 2:
                        statusText.setVisibility(View.VISIBLE);
                        coverView.setVisibility(View.VISIBLE);
                        statusText.setText("审核中……");
                        break;
                    case 3:
                        statusText.setVisibility(View.VISIBLE);
                        coverView.setVisibility(View.VISIBLE);
                        statusText.setText("审核不通过");
                        break;
                    case 4:
                        statusText.setVisibility(View.VISIBLE);
                        coverView.setVisibility(View.VISIBLE);
                        statusText.setText("已下线");
                        break;
                }
            }
        }

        public class EndViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public EndViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text);
            }

            /**
             * Ignores position; the text depends only on whether more pages are expected.
             */
            public void bind(int position) {
                if (hasMore) {
                    textView.setText("加载中。。。");
                } else {
                    textView.setText("没有更多内容了～");
                }
            }
        }
    }
}
