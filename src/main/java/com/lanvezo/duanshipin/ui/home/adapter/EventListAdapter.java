/*
 * Shows a ranked horizontal strip of movies with cover, rank, user name, avatar and like count,
 * and toggles a like through a network call when the heart icon is tapped. It works on the
 * caller's list directly, reading and writing each movie's praised flag and star count, so holders
 * of the same entities elsewhere see the changes. Each tap sends its own request. The response
 * updates the entity, and then the row only if the holder still shows that movie.
 */
package com.lanvezo.duanshipin.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.LogUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.ActivityContentBean;
import com.lanvezo.duanshipin.model.GiveHeartModel;
import com.lanvezo.duanshipin.api.VideoService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventListViewHolder> {

    private Context context;
    private List<ActivityContentBean.MovieEntity> movies = null;

    public EventListAdapter(Context context, List<ActivityContentBean.MovieEntity> movies) {
        this.context = context;
        // Stored by reference, not copied; null gives zero rows.
        this.movies = movies;
    }

    @NonNull
    @Override
    public EventListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventListViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_event_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final EventListViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        final ActivityContentBean.MovieEntity movie = movies.get(position);

        ImageUtils.loadImage(context, movie.getCoverUrl(), holder.coverView, 0);

        // The rank is one-based: position 0 shows NO.1, and position 4 shows NO.5.
        holder.rankingView.setText("NO." + (position + 1));

        holder.userNameView.setText(movie.getUserName());

        holder.praiseCountView.setText(String.valueOf(movie.getStars()));
        holder.praiseIcon.setImageResource(movie.isPraised ? R.mipmap.ic_red_heart : R.mipmap.ic_gray_heart);

        ImageUtils.loadCircleImage(context, movie.getUserAvatar(), holder.avatarView, 0);

        holder.praiseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The request type comes from the current flag: praised sends minus, otherwise
                // add. The flag itself flips only on a successful response.
                if (movie.isPraised) {
                    giveHeart(movie, holder, "minus");
                } else {
                    giveHeart(movie, holder, "add");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (null != movies) {
            return movies.size();
        }

        return 0;
    }

    /**
     * No in-progress guard applies here, so repeated taps each send a request, and each successful
     * response flips the flag again.
     */
    private void giveHeart(final ActivityContentBean.MovieEntity movie, final EventListViewHolder holder, String type) {
        int id = movie.getID();

        CommonSubsciber<GiveHeartModel> subscriber = new CommonSubsciber<GiveHeartModel>() {
            @Override
            public void onResponse(GiveHeartModel response) {
                if (response != null) {
                    if (response.result.flag) {

                        // The entity is updated before the holder check, so the change survives
                        // even when the row has since been recycled; the next bind reads it.
                        movie.isPraised = !movie.isPraised;

                        movie.setStars(response.result.stars);
                        int pos = holder.getAdapterPosition();
                        // A recycled holder either has no position or now shows another movie, and
                        // in that case its views are left alone.
                        if (pos == RecyclerView.NO_POSITION || movies.get(pos) != movie) {
                            return;
                        }
                        holder.praiseCountView.setText(String.valueOf(response.result.stars));

                        if (movie.isPraised) {
                            holder.praiseIcon.setImageResource(R.mipmap.ic_red_heart);
                        } else {
                            holder.praiseIcon.setImageResource(R.mipmap.ic_gray_heart);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(Throwable e, CommonModel errordata) {
                LogUtil.e(TAG, "postComment request onErrorResponse");
            }
        };

        VideoService service = ApiManager.retrofit.create(VideoService.class);
        // Subscribed on the IO scheduler and observed on the main thread, so the callbacks above
        // can set view content.
        service.giveMovieHeart(id, type).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    protected class EventListViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView rankingView;
        private ImageView avatarView;
        private TextView userNameView;
        private ImageView vipIcon;
        private ImageView praiseIcon;
        private TextView praiseCountView;

        public EventListViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_activity_cover);
            rankingView = itemView.findViewById(R.id.tv_activity_ranking);
            avatarView = itemView.findViewById(R.id.iv_user_head);
            praiseIcon = itemView.findViewById(R.id.iv_praise);
            userNameView = itemView.findViewById(R.id.tv_user_name);
            vipIcon = itemView.findViewById(R.id.iv_user_vip);
            praiseCountView = itemView.findViewById(R.id.tv_praise_sum);
        }
    }
}
