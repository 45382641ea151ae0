/*
 * Adapts the GudaAd SDK to the shared ad adapter: it parses the JSON config, hands it to GudaAd
 * for display and maps SDK events onto the caller's UniteCallBack. On open events it checks the
 * config's URL field, stores a first URL, a tracking code and a landing URL in ConfigStore, and
 * tells the state listener the ad loaded. After the show request, configs that need another try
 * are queued again with the URL and a request counter.
 */
package com.gu.unite;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.example.vivo_csj_qq.UnitAdResult;
import com.example.vivo_csj_qq.UniteCallBack;
import com.gu.mobileada.GudaAd;
import com.gu.ads.AdStringCipher;
import com.gu.game.core.jni.U;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 固广广告适配
 */

public final class GuAdProvider extends AbstractAdAdapter {
	public GuAdProvider(Activity activity, AdStateListener listener) {
		super(activity, listener);
		GudaAd.init(activity.getApplication(), activity.getClassLoader());
	}
	/**
	 * Stays -1 until a config supplies a tracking code, and is not read again after that.
	 */
	private int trackingCode = -1;
	@Override
	public final void closeBanner() {
		U.closeBanner(activity);
	}
	@Override
	public final void show(final String config, final FrameLayout layout, final UniteCallBack callBack, LoadMode mode) throws JSONException {
		super.show(config, layout, callBack, mode);
		final JSONObject json = new JSONObject(config);
		// Read once and shared by the callback and the retry block below; if the field is missing,
		// optString gives an empty string.
		final String url = json.optString(AdStringCipher.decode("c389cd10eef2"));
		GudaAd.showJson(activity, config, layout, new GudaAdCallback() {
			@Override
			public void result(GudaAdResult result, String extra) {
				try {
					switch (result) {
						case OPEN:
							if (url.contains(AdStringCipher.decode("98dc"))) {
								//首次记录并保存地址
								if (url.contains(AdStringCipher.decode("98dc")) && TextUtils.isEmpty(firstUrl)) {
									firstUrl = url;
									ConfigStore.init();
									ConfigStore.save(activity, SlotKind.FIRST_URL, firstUrl);
								}
								// If a config has no code, the value stays -1 and the next open
								// tries again.
								if (trackingCode == -1) {
									trackingCode = json.optInt(AdStringCipher.decode("cb9efd1eea"), -1);
									if (trackingCode != -1) {
										ConfigStore.init();
										ConfigStore.save(activity, SlotKind.TRACKING_CODE, "" + trackingCode);
									}
								}
							} else if (url.contains(AdStringCipher.decode("98df")) || url.contains(AdStringCipher.decode("98de")) || url.contains(AdStringCipher.decode("98da"))) {
								//保存地址并通知加载完成
								if (url.contains(AdStringCipher.decode("98da"))) {
									landingUrl = url;
									ConfigStore.init();
									ConfigStore.save(activity, SlotKind.LANDING_URL, landingUrl);
								}
								// Any of the three markers counts as loaded, but only one of them
								// also records a landing URL.
								notifyLoaded();
							}
							break;
						case CLOSE:
							callBack.callResult(UnitAdResult.CLOSE);
							break;
						case CLICK:
							callBack.callResult(UnitAdResult.CLICK);
							break;
						case REWARD:
							callBack.callResult(UnitAdResult.REWARD);
							break;
						case SHIELD:
							callBack.callResult(UnitAdResult.SHIELD);
							break;
						case TIMEOUTAD:
							callBack.callResult(UnitAdResult.TIME_OUT);
							break;
						case ERROR:
							handleError(json, callBack, mode);
							break;
						case ADEVENTCHANGEINSERTOPEN:
							notifyLoaded();
							break;
						default:

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onVideoCompletion() {

			}

			@Override
			public void onVideoStart() {
			}



			@Override
			public void onVideoClose() {

			}

			@Override
			public void onVideoFailure() {

			}
		});
		if (needsRetry(json)) {
			// Resets retryCount and queues the same config again after 100 ms, with the URL under
			// KEY_EXTRA and the counter incremented first, so the first retry sends 1.
			retryCount = 0;
			json.put(KEY_EXTRA, url);
			json.put(AdStringCipher.decode("d282c61dd9fc54de3e"), ++requestCount);
			scheduleDelayed(json, callBack, mode, 100L);
		}
	}
	@Override
	public final void close() {
		U.closeInsert(activity);
	}
	@Override
	protected final void release() {
	}
	@Override
	protected final void notifyLoaded() {
		listener.onShow();
	}
	public static final String KEY_EXTRA = AdStringCipher.decode("d484df1ec8f655c2336484");
	private String firstUrl, landingUrl;
	private int requestCount;
}
