// Stand-in for the Aliyun short-video SDK's com.aliyun.qupai.import_core.AliyunImportCreator (not served
// by any registry). The import project it hands out transcodes nothing: it keeps the clips and writes
// them with the output settings as a small JSON project file under the app's cache folder.
package com.aliyun.qupai.import_core;

import android.content.Context;

import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AliyunImportCreator {

    public static AliyunIImport getImportInstance(Context context) {
        return new ProjectImport(new File(context.getCacheDir(), "AliyunImport"));
    }

    private static class ProjectImport implements AliyunIImport {
        private final File dir;
        private final List<AliyunVideoClip> clips = new ArrayList<>();
        private AliyunVideoParam param;

        ProjectImport(File dir) {
            this.dir = dir;
        }

        @Override
        public void setVideoParam(AliyunVideoParam param) {
            this.param = param;
        }

        @Override
        public int addMediaClip(AliyunVideoClip clip) {
            clips.add(clip);
            return clips.size() - 1;
        }

        @Override
        public String generateProjectConfigure() {
            try {
                JSONObject project = new JSONObject();
                if (param != null) {
                    project.put("width", param.getOutputWidth());
                    project.put("height", param.getOutputHeight());
                    project.put("frameRate", param.getFrameRate());
                    project.put("gop", param.getGop());
                    project.put("bitrate", param.getBitrate());
                    project.put("quality", String.valueOf(param.getVideoQuality()));
                    project.put("codec", String.valueOf(param.getVideoCodec()));
                }
                JSONArray list = new JSONArray();
                for (AliyunVideoClip clip : clips) {
                    JSONObject c = new JSONObject();
                    c.put("source", clip.getSource());
                    c.put("startTime", clip.getStartTime());
                    c.put("endTime", clip.getEndTime());
                    c.put("displayMode", String.valueOf(clip.getDisplayMode()));
                    list.put(c);
                }
                project.put("clips", list);
                File projectDir = new File(dir, String.valueOf(System.currentTimeMillis()));
                if (!projectDir.mkdirs() && !projectDir.isDirectory()) {
                    return null;
                }
                File file = new File(projectDir, "project.json");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(project.toString().getBytes(StandardCharsets.UTF_8));
                }
                return file.getAbsolutePath();
            } catch (JSONException | IOException e) {
                return null;
            }
        }
    }
}
