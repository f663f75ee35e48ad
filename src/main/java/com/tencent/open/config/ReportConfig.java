package com.tencent.open.config;

import com.tencent.open.utils.AppContextHolder;
import com.tencent.open.utils.ConfigStore;

public class ReportConfig {
	public static int getBusinessReportFrequency(String appId) {
		if (AppContextHolder.getContext() == null)
			return 100;

		int i = ConfigStore.getInstance(AppContextHolder.getContext(), appId).getInt("Common_BusinessReportFrequency");

		// a missing setting reads as 0, fall back to the default frequency
		if (i == 0)
			i = 100;
		return i;
	}

	public static int getHttpRetryCount() {
		int i = ConfigStore.getInstance(AppContextHolder.getContext(), null).getInt("Common_HttpRetryCount");
		if (i == 0)
			i = 2;
		return i;
	}
}
