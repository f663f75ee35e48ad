/*
 * Feeds a RecyclerView with nearby places followed by one footer row. Rows of view type 7 get a
 * NearbyViewHolder. It fills in the avatar, the distance from the position held in LocationUtil,
 * the level badge, name, address and description, and opens the publisher screen for that place on
 * tap. Any other type gets an EndProductionViewHolder whose loading state follows showFooter.
 */
package com.lanvezo.duanshipin.ui.map;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.view.holder.FootAdapter;

import com.amap.api.maps2d.model.LatLng;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.NearbyGeometryModel;
import com.lanvezo.duanshipin.ui.home.adapter.EndProductionViewHolder;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends FootAdapter {
    private List<NearbyGeometryModel> items = new ArrayList<>();
    public boolean showFooter =false;
    /**
     * Swaps the list without notifying, so the caller must refresh the adapter afterwards; the
     * list is held by reference, not copied.
     */
    public void setItems(List<NearbyGeometryModel> items) {
        this.items = items;
    }

    /**
     * Toggles the footer's loading indicator and redraws every row.
     */
    public void setShowFooter(boolean show){
        showFooter =show;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_citylist, null);
            return new NearbyViewHolder(view);
        }
        return new EndProductionViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder type, not the position, decides the binding; the footer is given its position
        // together with the showFooter flag.
        if (holder instanceof NearbyViewHolder) {
            ((NearbyViewHolder) holder).bind(position);
        } else {
            ((EndProductionViewHolder) holder).showLoadingState(position, showFooter);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still yields a single footer row.
        return items.size() + 1;
    }
    /**
     * Distance from the static position held in LocationUtil to the given point, formatted by
     * LocationUtil and prefixed with "<".
     */
    private String formatDistance(double latitude,double longitude){
        return "<"+ LocationUtil.formatDistance( new LatLng(LocationUtil.latitude,LocationUtil.longitude),new LatLng( latitude,longitude));
    }
    public class NearbyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView localDistance;
        private final ImageView levelGeometry;
        private final TextView nameGeometry;
        private final RatingBar citylistRating;
        private final TextView locationGeometry;
        private final TextView descGeometry;

        public NearbyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ic_geometry);
            localDistance = itemView.findViewById(R.id.local_distance);
            levelGeometry = itemView.findViewById(R.id.level_geometry);
            nameGeometry = itemView.findViewById(R.id.name_geometry);
            citylistRating = itemView.findViewById(R.id.citylist_rating);
            locationGeometry = itemView.findViewById(R.id.location_geometry);
            descGeometry = itemView.findViewById(R.id.desc_geometry);
        }

        public void bind(final int position) {
            // Any exception during binding is swallowed, so the row keeps whatever was set before
            // the failing step.
            try {
                ImageUtils.loadImage(icon.getContext(),items.get(position).getAvatar(),icon);
                localDistance.setText(formatDistance(items.get(position).getGeometry().latitude,items.get(position).getGeometry().longitude));
                // Levels 2 to 5 pick a badge; any other level clears the badge image.
                switch (items.get(position).getLevel()) {
                    case "2":
                        levelGeometry.setImageResource(R.drawable.user_l2);
                        break;
                    case "3":
                        levelGeometry.setImageResource(R.drawable.user_l3);
                        break;
                    case "4":
                        levelGeometry.setImageResource(R.drawable.user_l4);
                        break;
                    case "5":
                        levelGeometry.setImageResource(R.drawable.user_l5);
                        break;
                    default:
                        levelGeometry.setImageDrawable(null);
                        break;
                }
                nameGeometry.setText(items.get(position).getName());
                // The rating is fixed at five stars and disabled, so it is display only and does
                // not come from the item.
                citylistRating.setRating(5.0f);
                citylistRating.setEnabled(false);
                locationGeometry.setText(items.get(position).getAddress());
                descGeometry.setText(items.get(position).getDescription());
                // The listener captures position at bind time and looks the id up only when
                // tapped, so the list must still hold that index then.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        PublisherActivity.startForPublisher(v.getContext(), items.get(position).getId());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } catch (Exception e) {

            }
        }
    }
}
