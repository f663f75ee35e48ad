/*
 * Login result; isNew starts false, so an unset flag reads as a returning user.
 */
package com.lanvezo.duanshipin.model.user;

import bestv.commonlibs.model.CommonModel;

public class LoginModel extends CommonModel {
    //登录成功后返回凭证
    public String credential;
    //是否第一次登录的新用户
    public boolean isNew = false;
}
