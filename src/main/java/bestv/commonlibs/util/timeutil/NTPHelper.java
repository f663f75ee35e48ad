/*
 * Queries a fixed list of NTP servers in order and reports the first time obtained.
 * startCalibrateTime does this on a new thread and ends with one listener call: onTimeSuc with the
 * time, onStop once stopCalibrateTime has been called, or onTimeFail when every server failed.
 * getNtpTime walks the same list on the calling thread and returns -1 when none answers. Each host
 * is asked through SntpClient with a 30 second timeout.
 */
package bestv.commonlibs.util.timeutil;

import bestv.commonlibs.util.LogUtil;

/**
 * 在子线程中进行的同步网络时间帮助类
 */
public class NTPHelper {
    /**
     * 请求的ntp服务器地址列表
     */
    private String[] ntpServerHost = {
            /** 阿里云同步源 */
            "time.pool.aliyun.com",
            "cn.ntp.org.cn",
            "dns1.synet.edu.cn",
            "news.neu.edu.cn",
            "dns.sjtu.edu.cn",
            "dns2.synet.edu.cn",
            "ntp.glnet.edu.cn",
            "ntp-sz.chl.la",
            "ntp.gwadar.cn",
            "cn.pool.ntp.org"
    };

    /**
     * 请求ntp服务器的超时时间(毫秒)
     */
    private final int NTP_TIME_OUT_MILLISECOND = 30 * 1000;

    private final String LOG_TAG = NTPHelper.class.getSimpleName();

    /**
     * Volatile so the worker thread sees a flag set from another thread. It is checked only before
     * each server, so a request already in progress runs to its end, and because it is never
     * reset, a later startCalibrateTime on the same helper calls onStop at once.
     */
    private volatile boolean isStopCalibrate = false;

    public interface NTPListener{
        void onTimeSuc(long ntpTime);
        void onTimeFail();
        void onStop();
    }

    /**
     * No-op default so the worker can call the listener without null checks; stratGetNtpTime keeps
     * it when given null.
     */
    public NTPListener mNTPListener = new NTPListener() {
        @Override
        public void onTimeSuc(long ntpTime) {

        }

        @Override
        public void onTimeFail() {

        }

        @Override
        public void onStop() {

        }
    };

    /**
     * 开始网络对时钟, 在子线程中进行
     */
    public void startCalibrateTime() {
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < ntpServerHost.length; i++) {
                    if (isStopCalibrate) {
                        mNTPListener.onStop();
                        return;
                    }
                    long ntpTime = getTimeFromNtpServer(ntpServerHost[i]);
                    // -1 marks a failed host, so the loop moves on to the next one.
                    if (ntpTime != -1) {
                        mNTPListener.onTimeSuc(ntpTime);
                        return;
                    }
                }
                mNTPListener.onTimeFail();
            }
        }.start();
    }

    public void stopCalibrateTime(){
        isStopCalibrate = true;
    }

    private long getTimeFromNtpServer(String host) {
        LogUtil.e(LOG_TAG, "get time from " + host);
        SntpClient client = new SntpClient();
        if (client.requestTime(host, NTP_TIME_OUT_MILLISECOND)) {
            long ntpTime = client.getNtpTime();
            LogUtil.e(LOG_TAG, "ntpTime:" + ntpTime);
            return ntpTime;
        }
        return -1;
    }

    public void setNTPListener(NTPListener mNTPListener) {
        this.mNTPListener = mNTPListener;
    }

    /**
     * 阻塞当前请求的线程获取ntptime,
     * 每个服务器有可能需要长达30s的时间片获取到, 注意外面线程的调用使用
     */
    public long getNtpTime()
    {
        // Blocks for up to 30 s per host, so with all ten hosts failing this can take about five
        // minutes.
        for (int i = 0; i < ntpServerHost.length; i++) {
            long ntpTime = getTimeFromNtpServer(ntpServerHost[i]);
            if (ntpTime != -1)
            {
                return ntpTime;
            }
        }
        return -1;
    }

    /**
     * 开始获取NTP时间，回调返回的是一个网络时间
     * 返回结果判断不为-1时，代表ntp时间获取成功
     */
    public static void stratGetNtpTime(NTPListener ntpListener)
    {
        // Each call creates its own helper and keeps no reference to it, so this run can't be
        // stopped afterwards.
        NTPHelper helper = new NTPHelper();
        if (ntpListener != null)
        {
            helper.setNTPListener(ntpListener);
        }
        helper.startCalibrateTime();
    }
}
