package com.lanvezo.duanshipin.model.user;

import bestv.commonlibs.model.CommonModel;

/**
 * 退出组
 */
public class GroupExitModel extends CommonModel {

}
