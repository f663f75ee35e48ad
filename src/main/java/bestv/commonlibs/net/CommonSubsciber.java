/*
 * An RxJava subscriber base that turns each response or failure into one onResponse or
 * onErrorResponse call. CommonModel results with code 0 count as success and, when caching is on,
 * are stored under cacheKey. When caching is on, a non-zero code or any error falls back to the
 * cached JSON instead. Without caching, errors are sorted by type into a network error model or
 * the model the server sent.
 */
package bestv.commonlibs.net;

import android.support.annotation.NonNull;

import okio.BufferedSource;

import bestv.commonlibs.cache.local.ResposeCache;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ModelUtil;
import bestv.commonlibs.util.StringTool;
import bestv.commonlibs.util.UiUtil;

import retrofit2.adapter.rxjava.HttpException;

import com.lanvezo.svideo.R;
import com.google.gson.JsonParseException;

import rx.Subscriber;

import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONException;

public abstract class CommonSubsciber<T> extends Subscriber<T> {
	public String TAG = "CommonSubsciber";

	private boolean isNeedCache = false;//是否需要缓存
	private String cacheKey;
	private Class modelClass;

	public CommonSubsciber() {
	}

	/**
	 * With isNeedCache true, key and clss must both be set, because useCache reads by key and
	 * parses the result into clss.
	 */
	public CommonSubsciber(boolean isNeedCache, @NonNull String key, Class clss) {
		this.isNeedCache = isNeedCache;
		this.cacheKey = key;
		this.modelClass = clss;

	}

	public abstract void onResponse(T data);

	public abstract void onErrorResponse(Throwable error, CommonModel model);

	@Override
	public void onError(Throwable e) {
		LogUtil.e(TAG, e.getMessage());
		// When caching is on, every error type goes to the cache fallback, and the checks below
		// are skipped.
		if (isNeedCache)
			useCache(null);
		else if (e instanceof UnknownHostException) {
			onErrorResponse(e, getNetErrorModel());
		} else if (e instanceof HttpException) {
			try {
				String errData = "";
				// The error body is buffered in full and the buffer is cloned, so reading the
				// string does not consume it. The text is then parsed as a CommonModel and passed
				// to the subclass.
				BufferedSource BodyData = ((HttpException) e).response().errorBody().source();
				long clientMaxSize = Long.MAX_VALUE;
				BodyData.request(clientMaxSize);
				errData = BodyData.buffer().clone().readString(Charset.forName("UTF-8")).toString();
				CommonModel model = ModelUtil.getModel(errData, CommonModel.class);
				onErrorResponse(e, model);
			} catch (Exception ee) {
				onErrorResponse(e, getNetErrorModel());
			}
		} else if (e instanceof JSONException || e instanceof JsonParseException) {
			try {
				// The casts to T are unchecked, so a type mismatch shows up as a
				// ClassCastException from the subclass's onResponse. That exception falls through
				// to the next attempt: first an empty list, then an empty CommonModel, then the
				// network error model.
				onResponse((T) new ArrayList());
			} catch (Exception ee) {
				try {
					onResponse((T) new CommonModel());
				} catch (Exception eee) {
					onErrorResponse(e, getNetErrorModel());
				}
			}
		} else
			onErrorResponse(e, getNetErrorModel());
	}

	@Override
	public void onCompleted() {
		
	}

	private void useCache(Throwable e) {
		String cacheModel = "";
		try {
			cacheModel = ResposeCache.getJson(cacheKey);
		} catch (Exception ee) {
			LogUtil.e("hxt",""+"useCache"+"-->"+ee.getMessage());
		} finally {
			// Runs in finally, so a failed cache read still ends here with an empty string and
			// reports the network error.
			if (StringTool.isEmpty(cacheModel))
				onErrorResponse(null, getNetErrorModel());
			else {
				T model = (T) ApiManager.gson.fromJson(cacheModel, modelClass);
				onResponse(model);
			}
		}
	}

	/**
	 * Code -1 with the localized network error text.
	 */
	private CommonModel getNetErrorModel() {
		return new CommonModel(-1, UiUtil.getString(R.string.bestv_live_network_error));
	}

	@Override
	public void onNext(T data) {
		if (data instanceof CommonModel) {
			LogUtil.e("jun", "true");
			CommonModel model = (CommonModel) data;
			LogUtil.e("jun", model.code + ">>>");
			// Only code 0 counts as success, and onResponse runs before the cache write.
			if (model.code == 0) {
				onResponse(data);
				if (isNeedCache) {
					String json = ApiManager.gson.toJson(data);
					try {
						json = new String(json.getBytes("utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					LogUtil.e("hxt",""+"json:"+"-->"+json);
					ResposeCache.putJson(cacheKey, json);
				}
			}else{

				if (isNeedCache)
					useCache(null);
				else
					onErrorResponse(null, model);
			}

		}else
			onResponse(data);
	}
}
