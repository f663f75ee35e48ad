package com.lanvezo.duanshipin.recorder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.svideo.sdk.external.struct.form.IMVForm;

import java.util.ArrayList;
import java.util.List;

/**
 * MV横向列表，显示每个MV的名称并标出当前选中项
 */
public class MvAdapter extends RecyclerView.Adapter<MvAdapter.MvViewHolder> {
    private Context context;
    private List<IMVForm> data = new ArrayList<>();
    private int selectedIndex;
    private OnItemClickListener onItemClickListener;

    public MvAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<IMVForm> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return new MvViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull MvViewHolder holder, final int position) {
        final IMVForm form = data.get(position);
        holder.nameView.setText(form.getName());
        holder.nameView.setTextColor(position == selectedIndex ? Color.YELLOW : Color.WHITE);
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(new MvItem(form), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class MvViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public MvViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView;
        }
    }

    public interface OnItemClickListener {
        boolean onItemClick(MvItem mvItem, int position);
    }
}
