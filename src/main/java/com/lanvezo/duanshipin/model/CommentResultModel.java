package com.lanvezo.duanshipin.model;

import bestv.commonlibs.model.CommonModel;

/**
 * 发表评论结果
 */
public class CommentResultModel extends CommonModel {

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
