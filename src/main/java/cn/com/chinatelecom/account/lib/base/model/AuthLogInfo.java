package cn.com.chinatelecom.account.lib.base.model;

public class AuthLogInfo {
    public String traceId = "";
    public long startTime;
    public long costTime;

    @Override
    public String toString() {
        return "traceId=" + traceId + ",startTime=" + startTime + ",costTime=" + costTime;
    }
}
