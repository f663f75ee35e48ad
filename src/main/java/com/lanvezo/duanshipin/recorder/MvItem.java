package com.lanvezo.duanshipin.recorder;

import com.aliyun.svideo.sdk.external.struct.form.IMVForm;

/**
 * MV列表中被点击的一项
 */
public class MvItem {
    public IMVForm mvForm;

    public MvItem(IMVForm mvForm) {
        this.mvForm = mvForm;
    }
}
