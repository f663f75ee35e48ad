package cn.com.chinatelecom.account.lib.base.entities;

import java.io.Serializable;

public class WeiboVerifyResult implements Serializable {
    public int result;
    public String msg;
    /** the server's "data" object as JSON text */
    public String data;
}
