package cn.com.chinatelecom.account.lib.base.model;

public class AccessCodeInfo {
    public String accessCode;
    public String validTime;
    public String encryptMobile;
    public String operator;
    public String createTime;
}
