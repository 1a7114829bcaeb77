/*
 * Turns a phone shake or a tap on the marker image into a bonus request, and runs the WeChat share
 * reward flow. Accelerometer events and marker taps both reach shake(), which may vibrate and play
 * a sound before requestBonus sends a GET with request code 1. Replies go to
 * ShakeResponseCallback, whose dialogs and handler use this fragment's package-visible fields. The
 * static requesting flag allows one bonus request at a time and is cleared by the response
 * callback, the dialog listeners and onResume. A share started from the limit dialog is rewarded
 * on a later onResume through a request with code 2.
 */
package com.soltano.quickshake.fragment;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.base.util.Logger;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.BonusDetailModel;
import com.soltano.quickshake.ui2.OptionDialog;
import com.soltano.quickshake.ui2.TipDialog;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class ShakeFragment extends BaseFragment {

	private SensorManager sensorManager = null;
	private Vibrator vibrator = null;
	private FrameLayout container;
	/**
	 * Each playSound replaces this reference with a new player, which PlayerCompletionListener
	 * releases when the clip ends.
	 */
	private MediaPlayer mediaPlayer;
	private HttpClient httpRequest;
	private ImageView shakeImage;

	TipDialog prizeDialog;
	OptionDialog limitDialog;
	BonusDetailModel bonusDetail;
	ProgressDialog progressDialog;
	ShakeHandler handler;
	/**
	 * Static, so it is shared by every instance and is read and written by the callback and
	 * listener classes in this package.
	 */
	static boolean requesting = false;
	IWXAPI wxApi;

	private DialogInterface.OnDismissListener dismissListener = new ShakeDismissListener(
			this);

	/**
	 * One listener instance serves the marker image and both dialogs, dispatching on view id.
	 */
	View.OnClickListener clickListener = new ShakeClickListener(this);
	private SensorEventListener sensorListener = new ShakeSensorListener(this);
	private AnimationDrawable shakeAnimation;
	private ResponseListener responseCallback = new ShakeResponseCallback(this);

	// Shares a webpage link to the WeChat timeline
	void shareWebpage(String url, String title, String content) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);
		msg.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// The timeline scene posts the link to the WeChat timeline rather than to a single chat.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}

	private void initShakeImage(View layout) {
		shakeImage = (ImageView) layout.findViewById(R.id.iv_shake_marker);
		shakeImage.setOnClickListener(clickListener);
		shakeAnimation = (AnimationDrawable) shakeImage.getDrawable();
		shakeAnimation.start();
	}

	private void requestShareUrl() {
		MainActivity mainActivity = (MainActivity) getActivity();
		// Without a login model, the user is sent through checkLogin and no request is made.
		if (mainActivity.getLoginModel() == null) {
			CommonUtil.checkLogin(getActivity());
			return;
		}
		String url = ApiConfig.baseUrl + "/api/share?userid=" + AppState.loginUser.getUserid() +
        ApiConfig.buildSignedQuery();
		Logger.debug("url", "" + url);
		// Request code 2 routes the reply to the share branch of ShakeResponseCallback, which also
		// dismisses the progress dialog.
		httpRequest.get(url, 2);
	}

	private MediaPlayer createPlayer() {
		MediaPlayer player = MediaPlayer.create(getActivity(),
				R.raw.shake_match);
		player.setOnCompletionListener(new PlayerCompletionListener(this));
		// Stopping the freshly created player means it must be prepared again, which playSound
		// does before start.
		player.stop();
		return player;
	}

	private void playSound() {
		try {
			// Any failure in creating, preparing or starting the player is printed, and the shake
			// goes on to requestBonus without sound.
			mediaPlayer = null;
			mediaPlayer = createPlayer();
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void shake() {
		if (AppState.vibrateEnabled) {
			vibrator.vibrate(500);
		}
		if (AppState.soundEnabled) {
			playSound();
		}
		// Vibration and sound happen on every call, even when requestBonus declines to send. For
		// example, a second sensor event during the same shake vibrates again but sends nothing
		// while requesting is true.
		requestBonus();
	}

	private void requestBonus() {
		MainActivity mainActivity = (MainActivity) getActivity();
		if (mainActivity.getLoginModel() == null) {
			CommonUtil.checkLogin(getActivity());
			return;
		}
		// Both login checks must pass before the flag is consulted, so a logged-out user never
		// marks a request as pending.
		if (!CommonUtil.checkLogin(getActivity())) {
			return;
		}
		// Only one bonus request at a time
		if (requesting) {
			return;
		}
		MobclickAgent.onEvent(getActivity(), "getRed");
		String url = ApiConfig.baseUrl + "/api/bonus/detail?" + "userid="
				+ AppState.loginUser.getUserid() + ApiConfig.buildSignedQuery();

		Logger.debug("url", "" + url);
		httpRequest.get(url, 1);
		// The flag is raised only after the GET is issued and stays set until one of the clearing
		// paths resets it.
		requesting = true;
	}

	@Override
	protected void initView(View view) {
		container = (FrameLayout) view.findViewById(R.id.fl_main_content);
		View layout = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_shake, null);
		initShakeImage(layout);
		container.addView(layout);
		wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID",
				false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	protected void initData() {
		// The HTTP client is bound to the response callback here, before any shake can reach
		// requestBonus.
		httpRequest = new HttpClient(responseCallback);
		handler = new ShakeHandler(this);
		sensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getActivity().getSystemService(
				Service.VIBRATOR_SERVICE);

		if (mediaPlayer == null) {
			mediaPlayer = createPlayer();
		}
		// Registered last, after the vibrator is fetched, because a sensor event can reach shake()
		// as soon as the listener is attached.
		registerSensor();
	}

	@Override
	protected void initListener() {

	}

	public void unregisterSensor() {
		// The null check covers calls made before initData has fetched the sensor manager.
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
		}
	}

	public void registerSensor() {
		if (sensorManager != null) {
			sensorManager.registerListener(sensorListener,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, container, false);
		// initData runs before initView, so the HTTP client, vibrator and sensor are ready before
		// the marker image gets its click listener.
		initData();
		initView(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShakeFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears any request flag left set while the fragment was away, so shaking works again on
		// return.
		requesting = false;
		MobclickAgent.onPageStart("ShakeFragment");
		if (AppState.shareStarted && AppState.shareSucceeded) {
			// Both share flags are reset before the request, so a later onResume does not ask for
			// the reward twice.
			AppState.shareStarted = false;
			AppState.shareSucceeded = false;
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.show();
			// This listener lets the closing of this dialog clear the request flag.
			progressDialog.setOnDismissListener(dismissListener);
			requestShareUrl();
		}
	}

	// Drops the saved fragment state so it is not restored later
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			outState.remove("android:support:fragments");
		}
	}
}
