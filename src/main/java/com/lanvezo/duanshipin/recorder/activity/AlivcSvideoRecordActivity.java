package com.lanvezo.duanshipin.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bestv.commonlibs.model.CommonJumpModel;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.recorder.view.AliyunSVideoRecordView;
import com.lanvezo.duanshipin.ui.videoplay.RecoderFragment;
import com.lanvezo.duanshipin.ui.videoplay.TestActivity;

/**
 * 录制界面：承载RecoderFragment，录制参数通过intent传入；选中的音乐交给录制view
 */
public class AlivcSvideoRecordActivity extends TestActivity {

    public static void startRecord(Context context, CommonJumpModel jumpModel) {
        Intent intent = RecoderFragment.buildRecordIntent(jumpModel);
        intent.setClass(context, AlivcSvideoRecordActivity.class);
        context.startActivity(intent);
    }

    public static void startRecord(Context context, AliyunSnapVideoParam param, String entrance) {
        Intent intent = new Intent(context, AlivcSvideoRecordActivity.class);
        intent.putExtra("video_resolution", param.getResolutionMode());
        intent.putExtra("video_ratio", param.getRatioMode());
        intent.putExtra("max_duration", param.getMaxDuration());
        intent.putExtra("min_duration", param.getMinDuration());
        intent.putExtra("video_quality", param.getVideoQuality());
        intent.putExtra("video_gop", param.getGop());
        intent.putExtra("video_bitrate", param.getVideoBitrate());
        intent.putExtra("video_codec", param.getVideoCodec());
        intent.putExtra("video_framerate", param.getFrameRate());
        intent.putExtra("crop_mode", param.getScaleMode());
        intent.putExtra("min_crop_duration", param.getMinCropDuration());
        intent.putExtra("min_video_duration", param.getMinVideoDuration());
        intent.putExtra("max_video_duration", param.getMaxVideoDuration());
        intent.putExtra("sort_mode", param.getSortMode());
        intent.putExtra("need_clip", param.isNeedClip());
        intent.putExtra("entrance", entrance);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AliyunSVideoRecordView.REQUEST_MUSIC && resultCode == Activity.RESULT_OK) {
            AliyunSVideoRecordView recordView = (AliyunSVideoRecordView) findViewById(R.id.testRecordView);
            recordView.setMusic(data.getStringExtra("mucenter_verticalsic_path"), data.getIntExtra("music_start_time", 0));
        }
    }
}
