/*
 * Reads a per-app report frequency and a global HTTP retry count (read with a null app id) from
 * the config store, replacing a zero value with a default.
 */
package com.tencent.open.config;

import com.tencent.open.utils.AppContextHolder;
import com.tencent.open.utils.ConfigStore;

public class ReportConfig {
	public static int getBusinessReportFrequency(String appId) {
		// Without a context the store cannot be opened, so the default of 100 is returned early.
		if (AppContextHolder.getContext() == null)
			return 100;

		int frequency = ConfigStore.getInstance(AppContextHolder.getContext(), appId).getInt("Common_BusinessReportFrequency");

		// a missing setting reads as 0, fall back to the default frequency
		if (frequency == 0)
			frequency = 100;
		return frequency;
	}

	public static int getHttpRetryCount() {
		int retryCount = ConfigStore.getInstance(AppContextHolder.getContext(), null).getInt("Common_HttpRetryCount");
		if (retryCount == 0)
			retryCount = 2;
		return retryCount;
	}
}
