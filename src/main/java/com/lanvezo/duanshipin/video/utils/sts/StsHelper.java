package com.lanvezo.duanshipin.video.utils.sts;

import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import java.util.List;

/**
 * 把STS播放凭证写入视频列表中的每一项
 */
public class StsHelper {

    public static void applyCredentials(List<AlivcVideoInfo.Video> videos, String accessKeyId,
                                        String accessKeySecret, String securityToken) {
        if (videos == null) {
            return;
        }
        for (AlivcVideoInfo.Video video : videos) {
            video.accessKeyId = accessKeyId;
            video.accessKeySecret = accessKeySecret;
            video.securityToken = securityToken;
        }
    }
}
