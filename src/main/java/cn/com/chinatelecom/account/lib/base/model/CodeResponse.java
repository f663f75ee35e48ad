package cn.com.chinatelecom.account.lib.base.model;

public class CodeResponse {
    public int result;
    public String msg;
    public String accessCode;
}
