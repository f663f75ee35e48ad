/*
 * Wraps a list of OrgsBean entries in the public field Orgs.
 */
package com.lanvezo.duanshipin.model;

import bestv.commonlibs.model.CommonModel;

import java.util.List;

/**
 * 搜索群组列表返回的 bean
 */
public class SearchGroupInfo extends CommonModel{


    public List<OrgsBean> Orgs;

}
