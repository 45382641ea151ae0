package com.gu.unite;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.example.vivo_csj_qq.UnitAdResult;
import com.example.vivo_csj_qq.UniteCallBack;
import com.gu.ads.AdStringCipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the unite providers: holds the activity and listener, and the retry rule for failed
 * requests.
 */
public abstract class AbstractAdAdapter {
	/** A failed request is asked again this many times, RETRY_DELAY ms apart, before ERROR is reported. */
	static final int MAX_RETRY = 2;
	static final long RETRY_DELAY = 1000L;

	protected final Activity activity;
	protected final AdStateListener listener;
	protected int retryCount;
	private FrameLayout layout;
	private final Handler handler = new Handler(Looper.getMainLooper());

	protected AbstractAdAdapter(Activity activity, AdStateListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * Keeps the layout for the retries of this request.
	 */
	public void show(String config, FrameLayout layout, UniteCallBack callBack, LoadMode mode) throws JSONException {
		this.layout = layout;
	}

	public abstract void close();

	public abstract void closeBanner();

	protected abstract void release();

	protected abstract void notifyLoaded();

	/**
	 * A config that carries a URL is asked for once more, with its URL handed on as the extra.
	 */
	protected final boolean needsRetry(JSONObject json) {
		return json.optString(AdStringCipher.decode("c389cd10eef2")).length() > 0 && !json.has(GuAdProvider.KEY_EXTRA);
	}

	/**
	 * The retry rule: the request is asked again while it has failed no more than MAX_RETRY
	 * times; then the provider is released and ERROR reported.
	 */
	protected final void handleError(JSONObject json, UniteCallBack callBack, LoadMode mode) {
		if (retryCount < MAX_RETRY) {
			retryCount++;
			scheduleDelayed(json, callBack, mode, RETRY_DELAY);
		} else {
			release();
			callBack.callResult(UnitAdResult.ERROR);
		}
	}

	protected final void scheduleDelayed(final JSONObject json, final UniteCallBack callBack, final LoadMode mode, long delay) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					show(json.toString(), layout, callBack, mode);
				} catch (JSONException e) {
					callBack.callResult(UnitAdResult.ERROR);
				}
			}
		}, delay);
	}
}
