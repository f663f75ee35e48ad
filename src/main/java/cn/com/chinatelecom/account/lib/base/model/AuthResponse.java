package cn.com.chinatelecom.account.lib.base.model;

import cn.com.chinatelecom.account.lib.base.entities.AuthResultModel;

public class AuthResponse {
    public int result;
    public String msg;
    public String traceId;
    public String accessToken;
    public String openId;
    public String authData;
    public String sessionToken;
    public String mobile;

    public static AuthResultModel toResultModel(AuthResponse response) {
        AuthResultModel model = new AuthResultModel();
        if (response == null) {
            model.result = -7005;
            return model;
        }
        model.result = response.result;
        model.msg = response.msg;
        model.openId = response.openId;
        model.accessToken = response.accessToken;
        model.mobile = response.mobile;
        model.traceId = response.traceId;
        return model;
    }
}
