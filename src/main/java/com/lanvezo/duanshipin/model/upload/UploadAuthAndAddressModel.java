/*
 * Wraps a result holding the RequestId, VideoId, upload address and upload auth, plus filePath,
 * title and vodName fields kept alongside them.
 */
package com.lanvezo.duanshipin.model.upload;

import bestv.commonlibs.model.CommonModel;

public class UploadAuthAndAddressModel extends CommonModel {

    public ResultBean result;

    public static class ResultBean {
        public String RequestId;
        public String VideoId;
        public String UploadAddress;
        public String UploadAuth;

        public String filePath;
        public String title;
        public String vodName;
    }
}
