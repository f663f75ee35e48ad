package com.lanvezo.duanshipin.editor;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.util.ToastUtil;

import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.svideo.base.d_2;
import com.aliyun.svideo.sdk.external.struct.common.AliyunDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频选择：列出媒体库中的视频，选中一个后生成导入工程并进入编辑
 */
public class MediaActivity extends BaseActivity {
    private AliyunVideoParam videoParam;
    private String entrance;
    private String json;
    private List<MediaItem> medias = new ArrayList<>();

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int ratioMode = intent.getIntExtra("video_ratio", 2);
        VideoQuality quality = (VideoQuality) intent.getSerializableExtra("video_quality");
        if (quality == null) {
            quality = VideoQuality.HD;
        }
        entrance = intent.getStringExtra("entrance");
        json = intent.getStringExtra("json");
        //输出宽540，高按比例：0为3:4，2为9:16，其余1:1
        int width = 540;
        int height = ratioMode == 0 ? width * 4 / 3 : ratioMode == 2 ? width * 16 / 9 : width;
        videoParam = new AliyunVideoParam.Builder()
                .gop(intent.getIntExtra("video_gop", 125))
                .bitrate(intent.getIntExtra("video_bitrate", 0))
                .crf(0)
                .frameRate(intent.getIntExtra("video_framerate", 25))
                .outputWidth(width)
                .outputHeight(height)
                .videoQuality(quality)
                .videoCodec(VideoCodecs.H264_HARDWARE)
                .build();

        loadMedias();
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new MediaAdapter());
        setContentView(recyclerView);
    }

    private void loadMedias() {
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.path = cursor.getString(0);
                item.duration = cursor.getLong(1);
                medias.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 选中的视频作为工程的唯一片段，交给编辑界面
     */
    private void openEditor(MediaItem item) {
        String target = d_2.a().b().a(com.aliyun.svideo.base.a_2.a_3.RECORD_TARGET_CLASSNAME);
        if (TextUtils.isEmpty(target)) {
            ToastUtil.showToast("暂不支持编辑");
            return;
        }
        AliyunIImport importCore = AliyunImportCreator.getImportInstance(this);
        importCore.setVideoParam(videoParam);
        importCore.addMediaClip(new AliyunVideoClip.Builder()
                .source(item.path)
                .startTime(0)
                .endTime(item.duration)
                .displayMode(AliyunDisplayMode.DEFAULT)
                .build());
        String projectPath = importCore.generateProjectConfigure();
        Intent intent = new Intent();
        intent.setClassName(this, target);
        intent.putExtra("video_param", videoParam);
        intent.putExtra("project_json_path", projectPath);
        intent.putExtra("entrance", entrance);
        intent.putExtra("json", json);
        startActivity(intent);
    }

    private static class MediaItem {
        String path;
        long duration;
    }

    private class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final MediaItem item = medias.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            Glide.with(MediaActivity.this).load(item.path).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openEditor(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return medias.size();
        }
    }
}
