/*
 * Shows and edits the logged-in user's profile. onCreate runs initViews, initListeners and
 * initData in that order, so the views and the HTTP client exist before the first profile fetch is
 * sent. Each row opens another screen, and its result comes back through onActivityResult; that
 * method updates the label and, for most fields, sends one request through updateUserField,
 * bindPhone or uploadAvatar. showUserInfo fills the labels from an InfoModel. Area names come from
 * the province, city and district lists in AppState: initListeners allocates them, loadAreaData
 * fills them from assets and onDestroy clears them.
 */
package com.soltano.quickshake.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSS;
import com.base.util.Logger;
import com.google.gson.Gson;
import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.crypto.Md5Util;
import com.soltano.quickshake.model.AreaModel;
import com.soltano.quickshake.model.http.InfoModel;
import com.soltano.quickshake.ui.CircleImageView;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.BitmapUtil;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.ImageLoaderHelper;
import com.soltano.quickshake.util.IoUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

import song.image.crop.CropTempFile;

public class UserInfoActivity extends BaseActivity {
	private RelativeLayout backLayout;
	private RelativeLayout avatarRow;
	private RelativeLayout nickNameRow;
	private RelativeLayout sexRow;
	private RelativeLayout ageRow;
	private RelativeLayout industryRow;
	private RelativeLayout placeRow;
	private RelativeLayout areaRowContainer;
	private RelativeLayout phoneRow;
	private RelativeLayout introRow;
	private RelativeLayout areaRow;
	TextView nickNameText;
	private TextView sexText;
	private TextView ageText;
	TextView placeText;
	private TextView industryText;
	private TextView interestsText;
	private TextView areaText;
	private TextView phoneText;
	private TextView alipayText;
	TextView introText;
	CircleImageView avatarView;
	InfoModel userInfo;
	/**
	 * Decoded avatar bitmap from the last picker or crop result; it is the same bitmap handed to
	 * uploadAvatar.
	 */
	Bitmap pendingBitmap;
	/**
	 * pendingRequestCode and pendingText hold the last nickname edit (request code 3000 and the
	 * typed text), because the nickname label is not changed when that request is sent. -1 and the
	 * empty string are the values before any edit.
	 */
	int pendingRequestCode = -1;
	String pendingText = "";
	private com.alibaba.sdk.android.oss.internal.OSSAsyncTask<com.alibaba.sdk.android.oss.model.PutObjectResult> uploadTask;
	/**
	 * Gates the refetch in onResume, because initListeners already fetches the profile once at
	 * creation.
	 */
	boolean firstResume = true;
	/** 性别 */
	static final String[] SEX_OPTIONS = {"男", "女", "保密"};
	/** 年龄 */
	static final String[] AGE_OPTIONS = {"15岁以下", "16岁-26岁", "26岁-35岁", "35岁-45岁", "45岁以上", "保密"};
	/** 行业 */
	static final String[] INDUSTRY_OPTIONS = {"广告/营销/公关", "航天", "农业/化工/林业产品", "汽车", "计算机/电子产品",
			"建筑", "教育(包括学生)", "能源/采矿", "金融/保险/房地产", "政府/军事/公共服务", "招待", "传媒/出版/娱乐", "医疗/保健服务",
			"制药", "零售", "服务", "电信/网络", "旅游/交通", "其他", "保密"};
	/**
	 * Server query keys, indexed by updateUserField: 0 is the nickname, 1 sex, 2 age, 5 industry, 9 area and
	 * 13 place, so the order must not change.
	 */
	private static final String[] FIELD_KEYS = {"usrname", "sex", "age", "email", "phone",
			"industry", "companyname", "intro", "coordinate", "area", "address", "contactuser", "contactphone",
			"place"};

	/**
	 * Built in initListeners from ApiConfig.baseUrl, the user_edit string resource and
	 * ApiConfig.buildQuery.
	 */
	String callbackUrl;
	/**
	 * Built in initListeners the same way as callbackUrl, from the bind_mobile string resource.
	 */
	String signUrl;
	private String ossBucket;
	/**
	 * OSS object key of the most recent avatar upload; uploadAvatar makes a new one on each call.
	 */
	String avatarObjectKey;
	UserInfoHandler infoHandler;
	private String ossEndpoint;
	private HttpClient httpClient;
	private OSS ossClient;
	IWXAPI wxApi;
	ProgressDialog uploadDialog;

	/**
	 * Click handling and HTTP responses live in separate classes that receive this activity.
	 * Fields without the private modifier are the ones those classes in the same package can
	 * reach.
	 */
	private View.OnClickListener clickListener = new UserInfoClickListener(this);
	private ResponseListener requestCallback = new UserInfoRequestCallback(
			this);

	/**
	 * Linear search by id that returns the empty string when no entry matches. An unknown city id
	 * therefore gives a label such as "Prov--Dist".
	 */
	private String findAreaName(String id, ArrayList<AreaModel> areas) {
		for (AreaModel model : areas) {
			if (TextUtils.equals(id, model.getId())) {
				return model.getName();
			}
		}
		return "";
	}

	/**
	 * Sends one profile field as a GET to /api/info/edit, using FIELD_KEYS[index] as the query
	 * key. val goes into the URL unchanged, so callers URL-encode free text (nickname, place) and
	 * pass numeric codes for choices. When no one is logged in, only the login check runs and
	 * nothing is sent.
	 */
	private void updateUserField(int index, String val) {
		if (getLoginModel() == null) {
			CommonUtil.checkLogin(this);
			return;
		}
		String key = FIELD_KEYS[index];
		String url = ApiConfig.baseUrl
				+ "/api/info/edit?userid="
				+ AppState.loginUser.getUserid()
				+ "&"
				+ key
				+ "="
				+ val
				+ ApiConfig
						.buildSignedQuery();
		Logger.debug("url", url);
		httpClient.get(url, 10000);
		showDialog(this);
	}

	/**
	 * Uploads the bitmap to the OSS bucket under a fresh key while a progress dialog is shown. A
	 * new OSSClient is built on every call, with credentials from StsTokenFetcher, 15-second
	 * connect and socket timeouts, one concurrent request and up to two retries. Progress goes to
	 * UploadProgressListener and completion to UploadCallback; the returned task is kept in
	 * uploadTask.
	 */
	private void uploadAvatar(Bitmap bitmap) {
		if (getLoginModel() == null) {
			CommonUtil.checkLogin(this);
			return;
		}
		// The key hashes the user id followed by the current time in milliseconds, so uploads made
		// at different milliseconds get different keys of the form avatar/<hash>.jpg.
		avatarObjectKey = "avatar/"
				+ Md5Util
						.encode(AppState.loginUser.getUserid()
								+ Calendar.getInstance().getTimeInMillis())
				+ ".jpg";
		uploadDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		uploadDialog.setMessage("正在上传头像，请稍后...");
		uploadDialog.setCanceledOnTouchOutside(false);
		// Neither the back key nor a touch outside can dismiss this dialog.
		uploadDialog.setCancelable(false);
		uploadDialog.show();

		StsTokenFetcher provider = new StsTokenFetcher(this);
		com.alibaba.sdk.android.oss.ClientConfiguration conf = new com.alibaba.sdk.android.oss.ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000);
		conf.setSocketTimeout(15 * 1000);
		conf.setMaxConcurrentRequest(1);
		conf.setMaxErrorRetry(2);
		ossClient = new com.alibaba.sdk.android.oss.OSSClient(this, ossEndpoint, provider, conf);
		// The whole bitmap is converted to a byte array in memory and sent as the object body.
		byte[] bytes = IoUtil.bitmapToBytes(bitmap);
		Logger.info("upload", bytes.length + "");
		com.alibaba.sdk.android.oss.model.PutObjectRequest put = new com.alibaba.sdk.android.oss.model.PutObjectRequest(ossBucket,
				avatarObjectKey, bytes);
		com.alibaba.sdk.android.oss.model.ObjectMetadata opt = new com.alibaba.sdk.android.oss.model.ObjectMetadata();
		opt.setContentLength(2 * 1024 * 1024L);
		put.setMetadata(opt);

		// The extra listener and parameter callbacks are attached only when callbackUrl has been built
		// in initListeners.
		if (callbackUrl != null) {
			put.setCallbackParam(new OssCallbackParams(this));
			put.setCallbackVars(new UserIdParams(this));
		}

		put.setProgressCallback(new UploadProgressListener(this));
		uploadTask = ossClient.asyncPutObject(put, new UploadCallback(this));
	}

	/**
	 * Copies an InfoModel into the labels and updates the cached nickname in AppState.loginUser.
	 * Sex, industry and age arrive as codes offset by 2 from the option index, matching what
	 * onActivityResult sends: code 2 shows the first option and code 3 the second.
	 */
	void showUserInfo(InfoModel user) {
		AppState.loginUser.setNick_name(user.getUsrname());
		nickNameText.setText(user.getUsrname());
		sexText.setText(SEX_OPTIONS[user.getSex() - 2]);
		placeText.setText(user.getPlace());
		industryText.setText(INDUSTRY_OPTIONS[user.getIndustry() - 2]);
		ageText.setText(AGE_OPTIONS[user.getAge() - 2]);
		// The area is stored as three ids joined by "-", the same form case 2000 sends. A value
		// that does not split into exactly three parts leaves the area label unchanged.
		if (!TextUtils.isEmpty(user.getArea())) {
			String[] ids = user.getArea().split("-");
			if (ids != null && ids.length == 3) {
				String area = findAreaName(ids[0], AppState.provinces) + "-"
						+ findAreaName(ids[1], AppState.cities) + "-"
						+ findAreaName(ids[2], AppState.districts);
				areaText.setText(area);
			}
		}
		// For numbers of 11 or more characters, the first three characters and everything from
		// index 7 on are kept, hiding four. For example, "12345678901" becomes "123****8901".
		// Shorter values are shown unmasked.
		if (!TextUtils.isEmpty(user.getPhone()) && user.getPhone().length() >= 11) {
			String tempPhone = user.getPhone().substring(0,
					user.getPhone().length()
							- user.getPhone().substring(3).length())
					+ "****" + user.getPhone().substring(7);
			phoneText.setText(tempPhone);
		} else {
			phoneText.setText(user.getPhone());
		}
		interestsText.setText(user.getSavour());
		alipayText.setText(user.getAlipay());
	}

	/**
	 * Sends the unmasked mobile number to /api/info/bindtel. As in updateUserField, only the login
	 * check runs when no one is logged in.
	 */
	private void bindPhone(String mobile) {
		if (getLoginModel() == null) {
			CommonUtil.checkLogin(this);
			return;
		}
		String url = ApiConfig.baseUrl
				+ "/api/info/bindtel?userid="
				+ AppState.loginUser.getUserid()
				+ "&mobile="
				+ mobile + ApiConfig.buildSignedQuery();
		Logger.debug("url", url);
		httpClient.get(url, 10000);
		showDialog(this);
	}

	/**
	 * Parses province.json, district.json and city.json from assets into one AreaModel per array
	 * element with Gson and appends them to the AppState lists, which must already be allocated. A
	 * read or parse failure is only printed, so the lists may stay empty or partly filled, and
	 * area names then resolve to empty strings.
	 */
	private void loadAreaData() {
		Gson gson = new Gson();
		String provinces;
		try {
			provinces = IoUtil.readStream(getResources().getAssets()
					.open("province.json"));
			String districes = IoUtil.readStream(getResources().getAssets()
					.open("district.json"));
			String citys = IoUtil.readStream(getResources().getAssets().open(
					"city.json"));
			JSONArray arr = new JSONArray(provinces);
			for (int i = 0; i < arr.length(); i++) {
				AreaModel model = gson.fromJson(arr.getJSONObject(i)
						.toString(), AreaModel.class);
				AppState.provinces.add(model);
			}
			arr = new JSONArray(districes);
			for (int i = 0; i < arr.length(); i++) {
				AreaModel model = gson.fromJson(arr.getJSONObject(i).toString(),
						AreaModel.class);
				AppState.districts.add(model);
			}
			arr = new JSONArray(citys);
			for (int i = 0; i < arr.length(); i++) {
				AreaModel model = gson.fromJson(arr.getJSONObject(i).toString(),
						AreaModel.class);
				AppState.cities.add(model);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests the whole profile from /api/info; the response goes to UserInfoRequestCallback
	 * through httpClient.
	 */
	private void fetchUserInfo() {
		if (getLoginModel() == null) {
			CommonUtil.checkLogin(this);
			return;
		}
		String url = ApiConfig.baseUrl
				+ "/api/info?userid="
				+ AppState.loginUser.getUserid()
				+ ApiConfig
						.buildSignedQuery();
		Logger.debug("url", url);
		httpClient.get(url, 2);
		showDialog(this);
	}

	/**
	 * Every row and the avatar share one clickListener. The label TextViews are kept so
	 * onActivityResult and showUserInfo can write to them.
	 */
	@Override
	protected void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back);
		backLayout.setOnClickListener(clickListener);
		sexRow = (RelativeLayout) findViewById(R.id.activity_user_info_sex_cell);
		sexRow.setOnClickListener(clickListener);
		avatarRow = (RelativeLayout) findViewById(R.id.activity_user_info_avatar_cell);
		avatarRow.setOnClickListener(clickListener);
		nickNameRow = (RelativeLayout) findViewById(R.id.activity_user_info_nickname_cell);
		nickNameRow.setOnClickListener(clickListener);
		ageRow = (RelativeLayout) findViewById(R.id.activity_user_info_age_cell);
		ageRow.setOnClickListener(clickListener);
		industryRow = (RelativeLayout) findViewById(R.id.activity_user_info_industry_cell);
		industryRow.setOnClickListener(clickListener);
		placeRow = (RelativeLayout) findViewById(R.id.activity_user_info_residence2_cell);
		placeRow.setOnClickListener(clickListener);
		phoneRow = (RelativeLayout) findViewById(R.id.activity_user_info_bind_phone_cell);
		phoneRow.setOnClickListener(clickListener);
		areaRowContainer = (RelativeLayout) findViewById(R.id.user_info_area_parent);
		areaRowContainer.setOnClickListener(clickListener);
		areaRow = (RelativeLayout) findViewById(R.id.activity_user_info_residence_cell);
		areaRow.setOnClickListener(clickListener);
		introRow = (RelativeLayout) findViewById(R.id.activity_user_info_wechat_cell);
		introRow.setOnClickListener(clickListener);
		findViewById(R.id.activity_user_info_interests_cell).setOnClickListener(clickListener);
		findViewById(R.id.activity_user_info_bind_alipayment_cell).setOnClickListener(clickListener);

		avatarView = (CircleImageView) findViewById(R.id.title_bar_avatar);
		avatarView.setOnClickListener(clickListener);
		nickNameText = (TextView) findViewById(R.id.user_info_nickname_text);
		areaText = (TextView) findViewById(R.id.user_info_area_text);
		sexText = (TextView) findViewById(R.id.user_info_sex_text);
		placeText = (TextView) findViewById(R.id.user_info_place_text);
		industryText = (TextView) findViewById(R.id.user_info_industry_text);
		interestsText = (TextView) findViewById(R.id.user_info_interests_text);
		ageText = (TextView) findViewById(R.id.user_info_age_text);
		phoneText = (TextView) findViewById(R.id.user_info_tel_text);
		alipayText = (TextView) findViewById(R.id.user_info_alipay_text);
		introText = (TextView) findViewById(R.id.user_info_intro_text);

		// Creates the WeChat API handle kept in wxApi and registers the app id with it.
		wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
		wxApi.registerApp("WX_APP_ID_PLACEHOLDER");

	}

	/**
	 * Prepares all request state: the HTTP client, the handler, empty area lists, the OSS bucket
	 * and endpoint, and the two callback URLs. It must run before any edit or upload, because
	 * those read httpClient, ossBucket and ossEndpoint. It ends by loading the areas and then
	 * fetching the profile.
	 */
	@Override
	protected void initListeners() {
		httpClient = new HttpClient(requestCallback);
		infoHandler = new UserInfoHandler(this);
		// New lists are made on each creation, and onDestroy sets them back to null.
		AppState.provinces = new ArrayList<AreaModel>();
		AppState.districts = new ArrayList<AreaModel>();
		AppState.cities = new ArrayList<AreaModel>();
		callbackUrl = ApiConfig.baseUrl + getResources().getString(R.string.user_edit)
				+ ApiConfig.buildQuery();
		ossBucket = getResources().getString(R.string.oss_bucket);
		signUrl = ApiConfig.baseUrl + getResources().getString(R.string.bind_mobile) + ApiConfig.buildQuery();
		ossEndpoint = getResources().getString(R.string.oss_endpoint);
		loadAreaData();
		fetchUserInfo();
	}

	/**
	 * Shows the cached nickname and avatar from AppState.loginUser at creation; without a face
	 * URL, the default avatar drawable is used.
	 */
	@Override
	protected void initData() {
		nickNameText.setText(AppState.loginUser.getNick_name());
		if (!TextUtils.isEmpty(AppState.loginUser.getFace_url())) {
			// avatar_image
			getImageLoader().displayImage(AppState.loginUser.getFace_url(),
					avatarView, ImageLoaderHelper.createDefaultDisplayOptions());
		} else {
			avatarView.setImageResource(R.drawable.avatar_default);
		}
	}

	/**
	 * Dispatches on the request code used to open each editor. With RESULT_OK, most cases copy the
	 * returned "str" extra into a label and send the matching FIELD_KEYS index, while 9000, 7000
	 * and 11000 only update labels here. For any other result code, only 70 is handled, where a
	 * crop result may still be waiting in CropTempFile.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;
		Logger.debug("OneActivity", "requestCode:" + requestCode + "-----"
				+ "resultCode:" + resultCode + "------" + "data:" + data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 70:
				// 把图片路径转化为Bitmap类型
				bitmap = pendingBitmap = BitmapUtil.decodeFile(data.getStringArrayListExtra("select_result").get(0));
				avatarView.setImageBitmap(bitmap);
				uploadAvatar(bitmap);
				// CropTempFile is static shared state; clearing it stops a later non-OK result for
				// 70 from uploading an old crop.
				CropTempFile.setTempFile(null);
				break;
			case 3000:
				String nick = data.getStringExtra("str");
				pendingRequestCode = 3000;
				pendingText = nick;
				// The nickname is trimmed and URL-encoded before going into the query.
				updateUserField(0, IoUtil.urlEncode(nick.trim()));
				break;
			case 1000:
				String sex = data.getStringExtra("str");
				int sexPosition = data.getIntExtra("position", 0);
				sexText.setText(sex);
				// Sends the picker position plus 2. For example, position 0 goes up as "2", which
				// showUserInfo maps back to SEX_OPTIONS[0]; age and industry follow the same
				// offset.
				updateUserField(1, sexPosition + 2 + "");
				break;
			case 6000:
				String age = data.getStringExtra("str");
				int agePosition = data.getIntExtra("position", 0);
				ageText.setText(age);
				updateUserField(2, agePosition + 2 + "");
				break;
			case 7000:
				String alipay = data.getStringExtra("str");
				// Values of 11 or more characters are masked like the phone number. Values of 4 to
				// 10 characters keep the first two and last two, so "abcdefg" becomes "ab***fg".
				// Values of 3 or fewer characters are shown as typed, and no request is sent for
				// this case.
				if (!TextUtils.isEmpty(alipay) && alipay.length() >= 11) {
					String tempAlipay = alipay.substring(0, alipay.length()
							- alipay.substring(3).length()) + "****"
							+ alipay.substring(7);
					alipayText.setText(tempAlipay);
				} else if (!TextUtils.isEmpty(alipay) && alipay.length() < 11
						&& alipay.length() > 3) {
					String tempAlipay = alipay.substring(0,
							alipay.length() - alipay.substring(2).length())
							+ "***"
							+ alipay.substring((alipay.length() - 2));
					alipayText.setText(tempAlipay);
				} else {
					alipayText.setText(alipay);
				}
				break;
			case 4000:
				String place = data.getStringExtra("str");
				placeText.setText(place);
				updateUserField(13, IoUtil.urlEncode(place.trim()));
				break;
			case 8000:
				String tel = data.getStringExtra("str");
				String tempTel = "";

				// The label gets the masked form under the same rules as case 7000, while
				// bindPhone receives the raw number.
				if (!TextUtils.isEmpty(tel) && tel.length() >= 11) {
					tempTel = tel.substring(0,
							tel.length() - tel.substring(3).length())
							+ "****" + tel.substring(7);
				} else if (!TextUtils.isEmpty(tel) && tel.length() < 11
						&& tel.length() > 3) {
					tempTel = tel.substring(0, tel.length()
							- tel.substring(2).length())
							+ "***" + tel.substring((tel.length() - 2));
				} else {
					tempTel = tel;
				}
				phoneText.setText(tempTel);
				bindPhone(tel);
				break;
			case 2000:
				// Province, city and district come back as Serializable AreaModel extras. Their
				// names form the label, and their ids, joined the same way, are sent as the area
				// value; for example, ids 11, 1101 and 110101 become "11-1101-110101".
				AreaModel provinceModel = (AreaModel) data.getSerializableExtra("province");
				AreaModel cityModel = (AreaModel) data.getSerializableExtra("city");
				AreaModel districeModel = (AreaModel) data.getSerializableExtra("districe");
				String area = provinceModel.getName() + "-" + cityModel.getName()
						+ "-" + districeModel.getName();
				areaText.setText(area);
				updateUserField(9, provinceModel.getId() + "-" +
						cityModel.getId() + "-" + districeModel.getId());
				break;
			case 9000:
				String detail = data.getStringExtra("str");
				introText.setText(detail);
				break;
			case 5000:
				String industry = data.getStringExtra("str");
				int industryPosition = data.getIntExtra("position", 0);
				industryText.setText(industry);
				updateUserField(5, industryPosition + 2 + "");
				break;
			case 11000:
				interestsText.setText(data.getStringExtra("str"));
				break;
			default:
				break;
			}
		} else {
			switch (requestCode) {
			case 70:
				// If a crop file is still set, it is decoded, cleared from CropTempFile and
				// uploaded.
				if (CropTempFile.getTempFile() != null &&
						CropTempFile.getTempFile().getTotalSpace() > 0) {
					pendingBitmap = BitmapUtil.decodeFile(CropTempFile.getTempFile());
					CropTempFile.setTempFile(null);
					uploadAvatar(pendingBitmap);
				}
				break;
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void onDestroy() {
		AppState.provinces = null;
		AppState.districts = null;
		AppState.cities = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!firstResume) {
			fetchUserInfo();
		}
	}
}
