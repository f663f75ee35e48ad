package cn.com.chinatelecom.account.lib.base.entities;

import java.io.Serializable;

public class AuthResultModel implements Serializable {
    public int result;
    public String msg;
    public String openId;
    public String accessToken;
    public String mobile;
    public String traceId;
}
