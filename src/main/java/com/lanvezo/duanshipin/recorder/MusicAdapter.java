package com.lanvezo.duanshipin.recorder;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvezo.duanshipin.recorder.util.LocalMusicLoader;

import java.util.ArrayList;

/**
 * 音乐列表：第0项为"无音乐"，点击一首音乐即选中并试听，选中项下方的进度条用来选择起始播放位置
 */
public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
    private ArrayList<LocalMusicLoader.LocalMusicInfo> data = new ArrayList<>();
    private int selectedPosition = 0;
    private int maxRecordTime;
    private OnMusicSelectListener onMusicSelectListener;

    public void setMaxRecordTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    public void setOnMusicSelectListener(OnMusicSelectListener onMusicSelectListener) {
        this.onMusicSelectListener = onMusicSelectListener;
    }

    /**
     * 更换列表并恢复该列表之前的选中位置
     */
    public void setData(ArrayList<LocalMusicLoader.LocalMusicInfo> data, int selectedPosition) {
        this.data = data;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(parent.getContext());
        SeekBar seekBar = new SeekBar(parent.getContext());
        root.addView(titleView);
        root.addView(seekBar);
        return new MusicViewHolder(root, titleView, seekBar);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, final int position) {
        final LocalMusicLoader.LocalMusicInfo info;
        if (position == 0) {
            info = new LocalMusicLoader.LocalMusicInfo();
            info.path = "";
            info.title = "无音乐";
        } else {
            info = data.get(position - 1);
        }
        String title = info.title;
        if (!TextUtils.isEmpty(info.artist)) {
            title = title + " - " + info.artist;
        }
        holder.titleView.setText(title);
        boolean selected = position == selectedPosition;
        holder.titleView.setTextColor(selected ? Color.YELLOW : Color.WHITE);
        holder.seekBar.setOnSeekBarChangeListener(null);
        holder.seekBar.setVisibility(selected && info.duration > maxRecordTime ? View.VISIBLE : View.GONE);
        //起始位置最多到 时长-最大录制时长
        holder.seekBar.setMax(Math.max(info.duration - maxRecordTime, 0));
        holder.seekBar.setProgress(0);
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onMusicSelectListener != null) {
                    onMusicSelectListener.onMusicSeek(seekBar.getProgress());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == selectedPosition) {
                    return;
                }
                selectedPosition = position;
                notifyDataSetChanged();
                if (onMusicSelectListener != null) {
                    onMusicSelectListener.onMusicSelected(info.path);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (data == null ? 0 : data.size()) + 1;
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        SeekBar seekBar;

        public MusicViewHolder(View itemView, TextView titleView, SeekBar seekBar) {
            super(itemView);
            this.titleView = titleView;
            this.seekBar = seekBar;
        }
    }

    public interface OnMusicSelectListener {
        void onMusicSeek(long ms);

        void onMusicSelected(String path);
    }
}
