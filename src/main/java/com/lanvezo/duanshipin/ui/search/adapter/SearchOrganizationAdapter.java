/*
 * Shows organization search results as rows with icon, level, name, id, fan and member counts and
 * description, followed by one footer row that says whether more results are loading. Tapping a
 * row opens that organization's page.
 */
package com.lanvezo.duanshipin.ui.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bestv.commonlibs.net.util.ImageUtils;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.OrgsBean;
import com.lanvezo.duanshipin.ui.home.adapter.EndProductionViewHolder;
import com.lanvezo.duanshipin.ui.videoplay.GroupActivity;
import com.lanvezo.duanshipin.view.AvaterView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SearchOrganizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ORG = 1;
    private static final int TYPE_FOOTER = 2;

    private Context context;
    private List<OrgsBean> orgs = new ArrayList<>();
    private boolean loadMoreEnabled = true;

    public SearchOrganizationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void setData(List<OrgsBean> data) {
        orgs.clear();
        if (data != null) {
            orgs.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<OrgsBean> data) {
        if (data != null) {
            orgs.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Switches the footer between "loading" and "no more".
     */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ORG) {
            return new OrgViewHolder(View.inflate(context, R.layout.item_group_list, null));
        }
        return new EndProductionViewHolder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrgViewHolder) {
            ((OrgViewHolder) holder).bind(orgs.get(position));
        } else {
            ((EndProductionViewHolder) holder).showLoadingState(position, loadMoreEnabled);
        }
    }

    @Override
    public int getItemCount() {
        return orgs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < orgs.size() ? TYPE_ORG : TYPE_FOOTER;
    }

    private class OrgViewHolder extends RecyclerView.ViewHolder {
        private AvaterView avatar;
        private TextView title;
        private TextView orgId;
        private TextView fans;
        private TextView desc;

        OrgViewHolder(View itemView) {
            super(itemView);
            avatar = (AvaterView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            orgId = (TextView) itemView.findViewById(R.id.userId);
            fans = (TextView) itemView.findViewById(R.id.fans);
            desc = (TextView) itemView.findViewById(R.id.group_desc);
            itemView.findViewById(R.id.btn_group_control).setVisibility(View.GONE);
        }

        void bind(final OrgsBean org) {
            ImageUtils.loadImage(context, org.getIcon(), avatar);
            avatar.setUserLevel(org.getLevel() + "");
            title.setText("@" + org.getName());
            orgId.setText("社群号:" + org.getID());
            fans.setText("粉丝:" + org.getFans() + " 成员:" + org.getMembers());
            desc.setText(org.getDescription());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    GroupActivity.startGroup(context, "" + org.getID());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
