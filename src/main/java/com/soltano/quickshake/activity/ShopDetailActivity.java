/*
 * Shows the detail of either a nearby shop's bonus (type 0) or a task (type 1), chosen by the
 * "type" intent extra. The screen has a header with an image, title, intro and praiser avatars,
 * above a list of comments. onCreate runs initViews, initListeners and initData in that order:
 * views are bound first, then the intent ids are read and the comment load is sent, then the
 * bottom bars are shown or hidden by type. Every request goes through one HttpClient built with
 * requestListener, and each carries its own code: 0 shop comments, 1 task comments, 2 comment
 * post, 3 praise. refreshDetailViews redraws the header and list from shopDetail or taskDetail,
 * while submitComment and praise post user actions for the same type and ids.
 */
package com.soltano.quickshake.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.BannerPagerAdapter;
import com.soltano.quickshake.adapter.CommentListAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.CommentSimpleModel;
import com.soltano.quickshake.model.http.ShopDetailModel;
import com.soltano.quickshake.model.http.TaskDetailModel;
import com.soltano.quickshake.ui.CircleImageView;
import com.soltano.quickshake.ui.NoScrollViewPager;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.ImageLoaderHelper;
import com.soltano.quickshake.util.IoUtil;

import java.util.ArrayList;

public class ShopDetailActivity extends BaseActivity {
	private CircleImageView avatarView;
	private TextView titleView;
	private TextView introView;
	private TextView addressView;
	private TextView phoneView;
	private Button likeButton;
	private Button shareButton;
	private ImageView praiseIcon;
	private RelativeLayout bottomLeftBar;
	private RelativeLayout bottomRightBar;
	private ListView commentList;
	private RelativeLayout titleBar;
	/**
	 * 0 for a shop bonus, 1 for a task. It is set once in initListeners from the intent,
	 * defaulting to 0, and every type switch in this class reads it.
	 */
	int type;
	/**
	 * Starts as an empty string, so task mode passes "" wherever bonusId is used. In shop mode it
	 * is replaced by the intent extra.
	 */
	String bonusId = "";
	private String shopId = "";
	String taskId = "";
	ImageLoader imageLoader;
	/**
	 * Only one of shopDetail and taskDetail is read, chosen by type. refreshDetailViews draws
	 * nothing for a type whose model is still null.
	 */
	ShopDetailModel shopDetail;
	TaskDetailModel taskDetail;
	private RelativeLayout commentEntryView;
	/**
	 * A two-page pager: page 0 is the comment trigger bar with the praise count, and page 1 is the
	 * input box with its submit button.
	 */
	NoScrollViewPager commentPager;
	EditText commentInput;
	private Button commentSubmitButton;
	TextView praiseCountView;
	LinearLayout praiseContainer;
	String shopSite = "";
	/**
	 * The same click listener instance is attached to every clickable view bound in this class.
	 */
	private View.OnClickListener clickListener = new ShopDetailClickListener(this);
	private ResponseListener requestListener = new ShopDetailNetCallback(this);
	private HttpClient requestHelper;
	ShopDetailHandler handler;
	/**
	 * Replaced by a new adapter on each refreshDetailViews call. submitComment reads the
	 * replied-to comment from it by replyPosition.
	 */
	CommentListAdapter commentAdapter;
	int pagerIndex = 0;
	private RelativeLayout replyTriggerView;
	/**
	 * Page number sent by both comment loads; starts at 1.
	 */
	private int pageNumber = 1;
	private int defaultSort = 0;
	/**
	 * 默认-1评论文章 >=0则评论特定一条评论
	 */
	private int replyPosition = -1;
	CommentSimpleModel replyModel;

	/**
	 * Binds the views inside the inflated list header. It must run before refreshDetailViews
	 * writes to them and before initData toggles the bottom bars, which also live in this header.
	 */
	private void bindHeaderViews(View view) {
		praiseContainer = (LinearLayout) view.findViewById(R.id.sdhd_praisecontainer_layout);
		avatarView = (CircleImageView) view.findViewById(R.id.shop_detail_header_imageview);
		titleView = (TextView) view.findViewById(R.id.shop_detail_header_title_view);
		introView = (TextView) view.findViewById(R.id.shop_detail_header_intro_view);
		addressView = (TextView) view.findViewById(R.id.shop_detail_header_address_textview);
		phoneView = (TextView) view.findViewById(R.id.shop_detail_header_phone_textview);

		likeButton = (Button) view.findViewById(R.id.shop_detail_header_like_button);
		likeButton.setOnClickListener(clickListener);
		shareButton = (Button) view.findViewById(R.id.shop_detail_header_share_button);
		shareButton.setOnClickListener(clickListener);
		praiseIcon = (ImageView) view.findViewById(R.id.shop_detail_header_coin_imageview);
		praiseIcon.setOnClickListener(clickListener);
		bottomLeftBar = (RelativeLayout) view.findViewById(R.id.shop_detail_bottom_viewgroup);
		bottomRightBar = (RelativeLayout) view.findViewById(R.id.shop_detail_interact_viewgroup);
		bottomLeftBar.setOnClickListener(clickListener);
		bottomRightBar.setOnClickListener(clickListener);
	}

	/**
	 * Posts content as a comment on the bonus (type 0) or the task (type 1), or as a reply when
	 * replyPosition is 0 or more. The text is URL-encoded once up front so spaces and non-ASCII
	 * characters survive the query string.
	 */
	final void submitComment(String content) {
		String encodedContent = IoUtil.urlEncode(content);
		// With no login model, checkLogin is called only for its side effect and nothing is sent.
		// With a model, checkLogin must also return true before the request goes out.
		if (getLoginModel() == null) {
			CommonUtil.checkLogin(this);
		} else {
			if (!CommonUtil.checkLogin(this)) {
				return;
			}
			// Records the current user as the commenter on replyModel before the request is sent.
			replyModel.setComment_user_id(AppState.loginUser.getUserid());
			String url = "";
			switch (type) {
			case 0:
				// A top-level comment sends commentatorid as an empty value.
				if (replyPosition == -1) {
					// The agent parameter joins device model and OS release with a space,
					// URL-encoded. The signed query is appended last.
					url = ApiConfig.baseUrl + "/api/bonus/comment?userid=" + AppState.loginUser.getUserid() + "&bonusid="
							+ bonusId + "&commentatorid=" + "" + "&content=" + encodedContent + "&agent="
							+ IoUtil.urlEncode(AppState.deviceModel + " " + AppState.osRelease) + ApiConfig.buildSignedQuery();
				} else {
					// A reply sends the user id of the comment at replyPosition in the current
					// adapter, so the index must match that adapter's list.
					CommentSimpleModel model = (CommentSimpleModel) commentAdapter.getItem(replyPosition);
					url = ApiConfig.baseUrl + "/api/bonus/comment?userid=" + AppState.loginUser.getUserid() + "&bonusid="
							+ bonusId + "&commentatorid=" + model.getComment_user_id() + "&content=" + encodedContent
							+ "&agent=" + IoUtil.urlEncode(AppState.deviceModel + " " + AppState.osRelease) + ApiConfig.buildSignedQuery();
				}
				break;
			case 1:
				if (replyPosition == -1) {
					url = ApiConfig.baseUrl + "/api/task/comment?userid=" + AppState.loginUser.getUserid() + "&taskid="
							+ taskId + "&commentatorid=" + "" + "&content=" + encodedContent + "&agent="
							+ IoUtil.urlEncode(AppState.deviceModel + " " + AppState.osRelease) + ApiConfig.buildSignedQuery();
				} else {
					CommentSimpleModel model = (CommentSimpleModel) commentAdapter.getItem(replyPosition);
					url = ApiConfig.baseUrl + "/api/task/comment?userid=" + AppState.loginUser.getUserid() + "&taskid="
							+ taskId + "&commentatorid=" + model.getComment_user_id() + "&content=" + encodedContent
							+ "&agent=" + IoUtil.urlEncode(AppState.deviceModel + " " + AppState.osRelease) + ApiConfig.buildSignedQuery();
				}
				break;

			default:
				break;
			}
			Logger.log("reply_url", url);
			// Request code 2 marks this as a comment post, distinct from codes 0, 1 and 3 used by
			// the loads and praise.
			requestHelper.get(url, 2);
		}
	}

	/**
	 * Builds both pages of commentPager from separate layouts and binds their views. initViews
	 * finds commentPager before calling this, and refreshDetailViews depends on praiseCountView
	 * being bound here.
	 */
	private void initCommentPages() {
		ArrayList<View> commentPages = new ArrayList<View>();
		View commentTrigger = LayoutInflater.from(this).inflate(R.layout.shop_detail_comment_trigger_activique, null);
		commentEntryView = (RelativeLayout) commentTrigger.findViewById(R.id.shop_detail_comment_viewgroup);
		commentEntryView.setOnClickListener(clickListener);
		replyTriggerView = (RelativeLayout) commentTrigger.findViewById(R.id.fakeRelativeLayout1);
		replyTriggerView.setOnClickListener(clickListener);
		praiseCountView = (TextView) commentTrigger.findViewById(R.id.shop_detail_praise_count_view);
		commentPages.add(commentTrigger);
		View inPutPanel = LayoutInflater.from(this).inflate(R.layout.shop_detail_comment_input_activique, null);
		commentInput = (EditText) inPutPanel.findViewById(R.id.comment_input_edittext);
		commentSubmitButton = (Button) inPutPanel.findViewById(R.id.comment_input_button);
		commentSubmitButton.setOnClickListener(clickListener);
		commentPages.add(inPutPanel);
		BannerPagerAdapter adapter = new BannerPagerAdapter(commentPages, this);
		commentPager.setAdapter(adapter);
	}

	/**
	 * 加载商家评论及赞
	 */
	private void loadShopComments() {
		// Sends shopid, bonusid and pageNumber, so both ids must be read from the intent first.
		// Request code 0.
		String url = ApiConfig.baseUrl + "/api/bonus/shopcomment?shopid=" + shopId + "&bonusid=" + bonusId + "&page="
				+ pageNumber + ApiConfig.buildSignedQuery();
		Logger.log("url", url);
		requestHelper.get(url, 0);
	}

	/**
	 * 加载任务评论及赞
	 */
	private void loadTaskComments() {
		// Only taskid and the page number are sent. Request code 1.
		String url = ApiConfig.baseUrl + "/api/task/detailcomment?taskid=" + taskId + "&page=" + pageNumber
				+ ApiConfig.buildSignedQuery();
		Logger.log("url", url);
		requestHelper.get(url, 1);
	}

	/**
	 * 刷新周边商家或任务明细 type=0的时候表示是周边商家，1表示是任务
	 * */
	final void refreshDetailViews() {
		switch (type) {
		case 0:
			if (shopDetail != null) {
				if (!TextUtils.isEmpty(shopDetail.getImg_url())) {
					// The avatar is loaded only when an image URL is present; otherwise the view
					// keeps what it already shows.
					getImageLoader().displayImage(shopDetail.getImg_url(), avatarView);
				}
				titleView.setText(shopDetail.getShop_title());
				addressView.setText(shopDetail.getShop_address());
				phoneView.setText(shopDetail.getShop_phone());
				introView.setText(shopDetail.getBonus_intro());
				// A new adapter is built on every refresh from the model's comment list, along
				// with type and bonusId.
				commentAdapter = new CommentListAdapter(this, shopDetail.getComment_arrays(), type, bonusId);
				commentList.setAdapter(commentAdapter);
				if (!"".equals(shopDetail.getPraise_num() + "")) {
					// The count is shown in brackets; for example, 12 gives "(12)".
					praiseCountView.setText("(" + shopDetail.getPraise_num() + ")");
				} else {
					praiseCountView.setText("(0)");
				}
				// With no praisers the avatar row is hidden. Otherwise the row is emptied first,
				// so repeated refreshes don't stack duplicate avatars.
				if (shopDetail.getPraise_arrays().size() == 0) {
					praiseContainer.setVisibility(View.GONE);
				} else {
					praiseContainer.setVisibility(View.VISIBLE);
					praiseContainer.removeAllViews();
					// Each avatar is a 36dp square with a 20px right margin; at 3x density that is
					// 108px.
					int itemWidth = DensityUtils.dipToPx(this, 36);
					for (int i = 0; i < shopDetail.getPraise_arrays().size(); i++) {
						CircleImageView imageView = new CircleImageView(this);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
						layoutParams.setMargins(0, 0, 20, 0);
						imageView.setLayoutParams(layoutParams);
						String url = shopDetail.getPraise_arrays().get(i).getImg_url();
						if (!TextUtils.isEmpty(url)) {
							imageLoader.displayImage(url, imageView, ImageLoaderHelper.createDefaultDisplayOptions());
						} else {
							// Praisers without an image get the bundled placeholder drawable.
							imageView.setImageResource(R.drawable.img_bonus);
						}
						praiseContainer.addView(imageView);
					}
					// After the avatars comes a TextView of the same size, with white text on a
					// badge background, showing the total praise count.
					TextView countView = new TextView(this);
					countView.setText(shopDetail.getPraise_num() + "");
					countView.setBackgroundResource(R.drawable.bg_shop_detail_praise_count);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
					countView.setGravity(Gravity.CENTER);
					countView.setTextColor(Color.WHITE);
					countView.setLayoutParams(layoutParams);
					praiseContainer.addView(countView);
				}

			}
			break;
		case 1:
			// Task mode mirrors the shop branch, with three differences: it sets no address or
			// phone, it takes comments from the talk list, and it still passes bonusId, which
			// stays "" for tasks.
			if (taskDetail != null) {
				if (!TextUtils.isEmpty(taskDetail.getImg_url())) {
					getImageLoader().displayImage(taskDetail.getImg_url(), avatarView);
				}
				titleView.setText(taskDetail.getTask_title());
				introView.setText(taskDetail.getTask_intro());
				commentAdapter = new CommentListAdapter(this, taskDetail.getTalk_arrays(), type, bonusId);
				commentList.setAdapter(commentAdapter);
				if (!"".equals(taskDetail.getPraise_num() + "")) {
					praiseCountView.setText("(" + taskDetail.getPraise_num() + ")");
				} else {
					praiseCountView.setText("(0)");
				}
				if (taskDetail.getPraise_arrays().size() == 0) {
					praiseContainer.setVisibility(View.GONE);
				} else {
					praiseContainer.setVisibility(View.VISIBLE);
					praiseContainer.removeAllViews();
					int itemWidth = DensityUtils.dipToPx(this, 36);
					for (int i = 0; i < taskDetail.getPraise_arrays().size(); i++) {
						CircleImageView imageView = new CircleImageView(this);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
						layoutParams.setMargins(0, 0, 20, 0);
						imageView.setLayoutParams(layoutParams);
						String url = taskDetail.getPraise_arrays().get(i).getImg_url();
						if (!TextUtils.isEmpty(url)) {
							imageLoader.displayImage(url, imageView, ImageLoaderHelper.createDefaultDisplayOptions());
						} else {
							imageView.setImageResource(R.drawable.img_bonus);
						}
						praiseContainer.addView(imageView);
					}
					TextView countView = new TextView(this);
					countView.setText(taskDetail.getPraise_num() + "");
					countView.setBackgroundResource(R.drawable.bg_shop_detail_praise_count);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
					countView.setGravity(Gravity.CENTER);
					countView.setTextColor(Color.WHITE);
					countView.setLayoutParams(layoutParams);
					praiseContainer.addView(countView);
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Sends a like for the current bonus or task as the logged-in user. It uses the same login
	 * gate as submitComment and request code 3.
	 */
	final void praise() {
		if (getLoginModel() == null) {
			CommonUtil.checkLogin(this);
		} else {
			if (!CommonUtil.checkLogin(this)) {
				return;
			}
			String url = "";
			switch (type) {
			case 0:
				url = ApiConfig.baseUrl + "/api/bonus/laud?userid=" + AppState.loginUser.getUserid() + "&bonusid="
						+ bonusId + ApiConfig.buildSignedQuery();
				break;
			case 1:
				url = ApiConfig.baseUrl + "/api/task/laud?userid=" + AppState.loginUser.getUserid() + "&taskid=" + taskId
						+ ApiConfig.buildSignedQuery();
				break;

			default:
				break;
			}
			Logger.log("url", url);
			requestHelper.get(url, 3);
		}
	}

	@Override
	protected void initViews() {
		titleBar = (RelativeLayout) findViewById(R.id.title_bar_layout);
		titleBar.setOnClickListener(clickListener);
		commentList = (ListView) findViewById(R.id.common_pull_refresh_listview);
		View headerView = LayoutInflater.from(this).inflate(R.layout.view_shop_detail_header, null);
		bindHeaderViews(headerView);
		// The header is added before any adapter is set on the list, as older ListView versions
		// require.
		commentList.addHeaderView(headerView);
		commentList.setOnItemClickListener(new ShopCommentItemClickListener(this));
		commentList.setOnScrollListener(new ShopDetailScrollListener(this));
		// commentPager is found before initCommentPages, which sets its adapter.
		commentPager = (NoScrollViewPager) findViewById(R.id.pager_widget);
		initCommentPages();
	}

	@Override
	protected void initListeners() {
		imageLoader = getImageLoader();
		// A missing "type" extra falls back to 0, the shop mode.
		type = getIntent().getIntExtra("type", 0);
		switch (type) {
		case 0:
			// Only the ids for the chosen type are read; the others keep their "" defaults.
			shopId = getIntent().getStringExtra("shopId");
			bonusId = getIntent().getStringExtra("bonusId");
			break;
		case 1:
			taskId = getIntent().getStringExtra("taskId");
			break;

		default:
			break;
		}
		// requestHelper and handler are created before the first load, which uses requestHelper.
		requestHelper = new HttpClient(requestListener);
		handler = new ShopDetailHandler(this);
		switch (type) {
		case 0:
			loadShopComments();
			break;
		case 1:
			loadTaskComments();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initData() {
		// The bottom bars are shown only for shops and hidden for tasks. Any other type leaves
		// them as the layout defines them.
		switch (type) {
		case 0:
			bottomLeftBar.setVisibility(View.VISIBLE);
			bottomRightBar.setVisibility(View.VISIBLE);
			break;
		case 1:
			bottomLeftBar.setVisibility(View.GONE);
			bottomRightBar.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_detail);
		// The order matters: initListeners reads type, initData depends on it, and both rely on
		// views bound by initViews.
		initViews();
		initListeners();
		initData();
	}

}
