/*
 * Holds a single ticket string on top of CommonModel.
 */
package com.lanvezo.duanshipin.model.user;

import bestv.commonlibs.model.CommonModel;

public class CaptchaModel extends CommonModel {
    public String ticket;
}
