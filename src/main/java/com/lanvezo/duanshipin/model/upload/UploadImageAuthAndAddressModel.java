/*
 * Wraps a result carrying a RequestId, ImageId, ImageURL, UploadAddress and UploadAuth, the image
 * counterpart of the video upload model.
 */
package com.lanvezo.duanshipin.model.upload;

import bestv.commonlibs.model.CommonModel;

public class UploadImageAuthAndAddressModel extends CommonModel {

    public ResultBean result;

    public static class ResultBean {

        public String RequestId;
        public String ImageId;
        public String ImageURL;
        public String UploadAddress;
        public String UploadAuth;
    }
}
