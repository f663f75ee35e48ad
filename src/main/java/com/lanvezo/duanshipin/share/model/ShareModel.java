package com.lanvezo.duanshipin.share.model;

/**
 * 分享内容（json格式传入分享方法）
 */
public class ShareModel {
    public String title;//标题
    public String description;//描述
    public String url;//点击跳转url
    public String imageUrl;//封面图
    public String miniPath;//小程序页面路径
    public String userName;//小程序原始id
}
