package cn.com.chinatelecom.account.lib.app.helper.listener;

public interface PreCodeListener {
    void onResult(String result);
}
