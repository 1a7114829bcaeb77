/*
 * Main shake screen: it starts the shake image's animation, listens to the accelerometer while
 * resumed, and on a shake vibrates, plays a sound and asks the server for the bonus named by the
 * bonusId extra. A sliding drawer holds the shop's comment list; the list header shows shop and
 * bonus details plus praise avatars, and a two-page pager switches between the comment and praise
 * tabs and a reply box. All requests go through one HttpClient, each with its own number for
 * ShakeResponseHandler: 0 comments, 1 bonus detail, 2 posted comment, 3 praise, 4 share. Listener
 * and handler objects built with this activity reach the package-visible fields and methods, such
 * as showDetail and shareToWeixin.
 */
package com.soltano.quickshake.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.base.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.BannerPagerAdapter;
import com.soltano.quickshake.adapter.CommentAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.BonusDetailModel;
import com.soltano.quickshake.model.http.CommentSimpleModel;
import com.soltano.quickshake.model.http.ShopDetailModel;
import com.soltano.quickshake.ui.CircleImageView;
import com.soltano.quickshake.ui.NoScrollViewPager;
import com.soltano.quickshake.ui2.OptionDialog;
import com.soltano.quickshake.ui2.TipDialog;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.IoUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 摇一摇Activity,包括所有的主界面内容，同时处理摇一摇动作，调用抽取红包接口
 */
public class ShakeActivity extends BaseActivity {
    /**
     * Static, so every instance of this screen shares the flag; it is raised once a bonus request
     * is sent, blocks further shake requests, and is cleared in onResume.
     */
    static boolean requesting = false;//是否正在请求红包
    private TextView bonusTitleText;//红包标题
    private Button praiseButton;//点赞按钮
    private Button shareButton;//分享按钮
    CommentAdapter commentAdapter;//评论适配器
    private TextView addressText;//店铺地址
    private TextView phoneText;//店铺电话
    private TextView introText;//红包概述
    TextView titleText;//标题文字
    NoScrollViewPager viewPager;//评论和点赞标题viewpager
    private MediaPlayer mediaPlayer;//media
    ImageView handleImage;//抽屉拉手图片
    private ImageView commentImage;//评论按钮
    String shopSite;//商家网址
    private RelativeLayout commentLayout;//显示评论布局
    private RelativeLayout praiseLayout;//显示点赞布局
    TextView praiseCountText;//点赞数量文字
    EditText commentInput;//输入评论
    private Button sendButton;//发送评论按钮
    private ImageView shakeImage;//摇一摇图片
    private AnimationDrawable shakeAnimation;//摇一摇动画
    private HttpClient httpRequest;//网络请求
    ShakeMessageHandler shakeHandler;//消息处理器
    ProgressDialog loadingDialog;//正在加载dialog
    IWXAPI wxApi;
    BonusDetailModel bonusDetail;//权益详情
    OptionDialog optionDialog;//商家信息
    ShopDetailModel shopDetail;//商店详细信息
    CommentSimpleModel commentModel;//当前评论
    ImageLoader imageLoader;//图片下载工具
    private RelativeLayout backLayout;//返回按钮
    SlidingDrawer drawer;//抽屉
    TextView shopTitleText;//抽屉店铺标题
    LinearLayout praiseContainer;//点赞列表容器
    private FrameLayout shakeContainer;//摇一摇动画布局
    TipDialog bonusDialog;//提示dialog
    private FrameLayout detailContainer;//红包列表布局
    private ListView commentList;//评论列表
    private CircleImageView shopImage;//商家头像
    /**
     * Null until initListeners runs; onPause and onResume both use it, and both come after
     * onCreate.
     */
    private SensorManager sensorManager = null;//摇一摇SensorManager
    private Vibrator vibrator = null;//震动Vibrator
    /**
     * The comment pager's page: 1 while the reply page opened by its button shows, else 0.
     */
    int pagerIndex = 0;
    /**
     * Sent as the page parameter of the comment list request.
     */
    private int page = 1;//评论页面计数
    private int offset = 0;//评论列表首项
    /**
     * -1 means a new comment to the shop; any other value is an index into commentAdapter, and
     * that comment's author becomes commentatorid.
     */
    private int replyIndex = -1;//回复位置
    String bonusId = "";//红包ID
    private String shopId = "";//商店id
    private DialogInterface.OnDismissListener dismissListener = new ShakeDialogDismissListener(this);
    private SensorEventListener shakeListener = new ShakeSensorListener(this);//监听传感器服务
    View.OnClickListener clickListener = new ShakeClickListener(this);
    private ResponseListener requestCallback = new ShakeResponseHandler(this);

    /**
     * 初始化commentList和viewPager
     */
    private void initPagerView(View listView) {
        viewPager = (NoScrollViewPager) listView.findViewById(R.id.reply_pager);
        // initCommentPager sets its adapter on viewPager, so viewPager has to be found on the line
        // above first.
        initCommentPager();
        commentList = (ListView) listView.findViewById(R.id.comment_list_view);
        commentList.setOnItemClickListener(new ShakeItemClickListener(this));
        commentList.setOnScrollListener(new ShakeScrollListener(this));
    }

    /**
     * 分享到微信
     * title 标题
     * desc 描述
     * url 地址
     */
    void shareToWeixin(String url, String title, String desc) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // The thumbnail is decoded from the app icon resource on every share.
        msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.icon));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, which the SDK returns
        // with its response to this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = 1;
        // 调用api接口，发送数据到微信
        wxApi.sendReq(req);
    }

    private void initShakeView(View shakeView) {
        shakeImage = (ImageView) shakeView.findViewById(R.id.shake_image);
        shakeImage.setOnClickListener(clickListener);
        // The cast needs the image's drawable in the layout to be an AnimationDrawable; the
        // animation starts as soon as the view is built during onCreate.
        shakeAnimation = (AnimationDrawable) shakeImage.getDrawable();
        shakeAnimation.start();
    }

    /**
     * 发送评论
     */
    void sendComment(String commentWord) {
        String comment = IoUtil.urlEncode(commentWord);
        // A comment is sent only when a login model exists and CommonUtil.checkLogin also returns
        // true; with no model, checkLogin runs only for its own effects.
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else if (CommonUtil.checkLogin(this)) {
            // The sender's user id is stored on commentModel before the request goes out.
            commentModel.setComment_user_id(AppState.loginUser.getUserid());
            String url;
            //commentatorid为空时为给老板留言,不然为回复留言
            if (replyIndex == -1) {
                // An empty commentatorid marks a comment to the shop; agent is the device model
                // and the OS release joined by a space, then URL-encoded.
                url = ApiConfig.baseUrl + "/api/bonus/comment?userid="
                        + AppState.loginUser.getUserid() + "&bonusid=" + bonusId + "&commentatorid=&content="
                        + comment + "&agent=" + IoUtil.urlEncode(AppState.deviceModel + " " + AppState.osRelease)
                        + ApiConfig.buildSignedQuery();
            } else {
                // replyIndex is an adapter index, not a ListView position, because ListView
                // positions are shifted by the header added in addHeader.
                CommentSimpleModel replyComment = (CommentSimpleModel) commentAdapter.getItem(replyIndex);
                url = ApiConfig.baseUrl + "/api/bonus/comment?userid="
                        + AppState.loginUser.getUserid() + "&bonusid=" + bonusId + "&commentatorid="
                        + replyComment.getComment_user_id() + "&content=" + comment + "&agent=" + IoUtil.urlEncode(AppState.deviceModel
                        + " " + AppState.osRelease) + ApiConfig.buildSignedQuery();
            }
            Logger.log("url", url);
            // Request number 2 marks a posted comment.
            httpRequest.get(url, 2);
        }
    }

    /**
     * 初始化commentHeader
     */
    private void initHeaderView(View header) {
        shopImage = (CircleImageView) header.findViewById(R.id.item_avatar);
        bonusTitleText = (TextView) header.findViewById(R.id.item_nick);
        praiseContainer = (LinearLayout) header.findViewById(R.id.header_praise_container);
        addressText = (TextView) header.findViewById(R.id.header_address);
        phoneText = (TextView) header.findViewById(R.id.header_phone);
        addressText.setOnClickListener(clickListener);
        phoneText.setOnClickListener(clickListener);
        introText = (TextView) header.findViewById(R.id.header_intro);
        commentImage = (ImageView) header.findViewById(R.id.header_comment_image);
        commentImage.setOnClickListener(clickListener);
        shareButton = (Button) header.findViewById(R.id.header_share_button);
        shareButton.setOnClickListener(clickListener);
        praiseButton = (Button) header.findViewById(R.id.header_praise_button);
        praiseButton.setOnClickListener(clickListener);
    }

    /**
     * 初始化评论点赞标签对应的pager view,包括输入评论view
     */
    private void initCommentPager() {
        // Page 0 holds the comment and praise tabs with the praise count, and page 1 holds the
        // reply input and send button; onCommentOptionClick switches to page 1.
        ArrayList<View> viewList = new ArrayList<>();
        View pagerOne = LayoutInflater.from(this).inflate(R.layout.view_reply1, null);
        commentLayout = (RelativeLayout) pagerOne.findViewById(R.id.reply_comment_layout);
        commentLayout.setOnClickListener(clickListener);
        praiseLayout = (RelativeLayout) pagerOne.findViewById(R.id.reply_praise_layout);
        praiseLayout.setOnClickListener(clickListener);
        praiseCountText = (TextView) pagerOne.findViewById(R.id.praise_count_text);
        viewList.add(pagerOne);
        View pagerTwo = LayoutInflater.from(this).inflate(R.layout.view_reply2, null);
        commentInput = (EditText) pagerTwo.findViewById(R.id.reply_input);
        sendButton = (Button) pagerTwo.findViewById(R.id.reply_send);
        sendButton.setOnClickListener(clickListener);
        viewList.add(pagerTwo);
        viewPager.setAdapter(new BannerPagerAdapter(viewList, this));
    }

    /**
     * 给服务端发送分享成功标记
     */
    private void share() {
        // Reports a completed share; onResume calls this only after both share flags were set, and
        // with no login model nothing is sent.
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            //开始调用接口
            String url = ApiConfig.baseUrl + "/api/share?userid="
                    + AppState.loginUser.getUserid() + ApiConfig.buildSignedQuery();
            Logger.log("url", "" + url);
            httpRequest.get(url, 4);
        }
    }

    /**
     * 向listview添加header,包括商家名称和权益详情
     */
    private void addHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_comment_list, null);
        initHeaderView(headerView);
        // The header is added during initViews, before showDetail ever calls setAdapter, which
        // older ListView versions require; it also puts list positions one ahead of adapter
        // indices.
        commentList.addHeaderView(headerView);
    }

    /**
     * 进行商店评论请求
     */
    private void loadComments() {
        // Missing intent extras reach this URL as the text null, because string concatenation
        // prints null references that way; the reply comes back as request number 0.
        String url = ApiConfig.baseUrl + "/api/bonus/shopcomment?shopid=" + shopId + "&bonusid=" + bonusId
                + "&page=" + page + ApiConfig.buildSignedQuery();
        Logger.log("url", url);
        httpRequest.get(url, 0);
    }

    /**
     * 显示商家详情
     */
    final void showDetail() {
        // Nothing happens until shopDetail has been set; each call builds a fresh CommentAdapter
        // from its comment array.
        if (shopDetail != null) {
            //头像logo
            if (!TextUtils.isEmpty(shopDetail.getImg_url())) {
                getImageLoader().displayImage(shopDetail.getImg_url(), shopImage);
            }
            //标题
            bonusTitleText.setText(shopDetail.getBonus_title());
            //地址
            addressText.setText(shopDetail.getShop_address());
            //电话
            phoneText.setText(shopDetail.getShop_phone());
            //权益简介
            introText.setText(shopDetail.getBonus_intro());
            //抽屉面板标题
            shopTitleText.setText(shopDetail.getShop_title());
            //初始化CommentAdapter
            commentAdapter = new CommentAdapter(this, shopDetail.getComment_arrays(), 0, bonusId);
            //初始化点赞布局
            if (shopDetail.getPraise_arrays().size() != 0) {
                praiseContainer.setVisibility(View.VISIBLE);
                // Clearing first lets showDetail run again without duplicating avatars; with 3
                // praises the row ends up with 3 avatars plus 1 count bubble, 4 children in all.
                praiseContainer.removeAllViews();
                // Each avatar is 36dp square with a 20 px right margin, and the count bubble uses
                // the same square.
                int width = DensityUtils.dp2px(this, 36.0F);
                for (int i = 0; i < shopDetail.getPraise_arrays().size(); i++) {
                    CircleImageView praiseImage = new CircleImageView(this);
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width, width);
                    layout.setMargins(0, 0, 20, 0);
                    praiseImage.setLayoutParams(layout);
                    String imageUrl = shopDetail.getPraise_arrays().get(i).getImg_url();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        imageLoader.displayImage(imageUrl, praiseImage);
                    } else {
                        // A praise entry without an image URL gets the default avatar resource.
                        praiseImage.setImageResource(R.mipmap.avatar);
                    }
                    praiseContainer.addView(praiseImage);
                }
                /*点赞数量*/
                TextView countText = new TextView(this);
                // The bubble shows the server's praise_num, a value separate from the number of
                // avatars drawn.
                countText.setText("" + shopDetail.getPraise_num());
                countText.setBackgroundResource(R.mipmap.praise_bg);
                LinearLayout.LayoutParams empty = new LinearLayout.LayoutParams(width, width);
                countText.setGravity(Gravity.CENTER);
                countText.setTextColor(Color.WHITE);
                countText.setLayoutParams(empty);
                praiseContainer.addView(countText);
            } else {
                // An empty praise list hides the whole row, count bubble included.
                praiseContainer.setVisibility(View.GONE);
            }
            commentList.setAdapter(commentAdapter);
            if (!TextUtils.isEmpty("" + shopDetail.getPraise_num())) {
                praiseCountText.setText("(" + shopDetail.getPraise_num() + ")");
            } else {
                praiseCountText.setText("(0)");
            }
        }
    }

    /**
     * 进行红包抽取请求
     */
    private void requestBonusDetail() {
        // This uses the same login gate as sendComment, plus the requesting flag, so repeated
        // shakes while a bonus request is outstanding send nothing.
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else if (CommonUtil.checkLogin(this) && !requesting) {
            // A getRed analytics event is recorded through MobclickAgent before each bonus
            // request.
            MobclickAgent.onEvent(this, "getRed");
            String url = ApiConfig.baseUrl + "/api/bonus/detail?userid="
                    + AppState.loginUser.getUserid() + "&bonusid=" + bonusId
                    + ApiConfig.buildSignedQuery();
            Logger.log("url", "" + url);
            // The request goes out as number 1, and the flag is raised right after, so later
            // shakes are ignored until the flag is cleared.
            httpRequest.get(url, 1);
            requesting = true;
        }
    }

    /**
     * 处理点赞事件
     */
    /**
     * The header's comment button opens the reply box.
     */
    final void onCommentOptionClick() {
        // Page 1 of the pager is the reply box, and focusing the input puts the cursor there.
        viewPager.setCurrentItem(1);
        commentInput.requestFocus();
    }

    final void praise() {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else if (CommonUtil.checkLogin(this)) {
            String url = ApiConfig.baseUrl + "/api/bonus/laud?userid="
                    + AppState.loginUser.getUserid() + "&bonusid=" + bonusId
                    + ApiConfig.buildSignedQuery();
            Logger.log("url", url);
            httpRequest.get(url, 3);
        }
    }

    /**
     * 创建播放器，生成摇一摇声音
     */
    private MediaPlayer createPlayer() {
        // MediaPlayer.create returns an already prepared player, and stop moves it to the stopped
        // state, so playSound must call prepare before start.
        MediaPlayer mp = MediaPlayer.create(this, R.raw.shake);
        mp.setOnCompletionListener(new ShakeMediaCompletionListener(this));
        mp.stop();
        return mp;
    }

    /**
     * 播放声音
     */
    private void playSound() {
        try {
            mediaPlayer = null;
            // A new player is built on each shake, so each sound plays from its start.
            mediaPlayer = createPlayer();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理摇动事件
     */
    final void onShake() {
        //震动开关
        if (AppState.vibrateEnabled) {
            // Vibrates for 500 ms when the vibration setting is on; sound follows its own setting,
            // and the bonus request is made either way.
            vibrator.vibrate(500L);
        }
        //声音开关
        if (AppState.soundEnabled) {
            playSound();
        }
        requestBonusDetail();
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.screen_title);
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        backLayout.setOnClickListener(clickListener);
        shakeContainer = (FrameLayout) findViewById(R.id.shake_container);
        /*添加摇一摇动画*/
        View shakeView = LayoutInflater.from(this).inflate(R.layout.view_shake, null);
        initShakeView(shakeView);
        shakeContainer.addView(shakeView);
        /*微信分享api*/
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // wxApi is registered with the same app id it was created with, and this must happen
        // before shareToWeixin can send through it.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        detailContainer = (FrameLayout) findViewById(R.id.detail_container);
        /*添加红包列表*/
        View listView = LayoutInflater.from(this).inflate(R.layout.view_shop_detail_list, null);
        // initPagerView has to run before addHeader, since addHeader adds the header to the
        // commentList that initPagerView finds.
        initPagerView(listView);
        addHeader();
        detailContainer.addView(listView);
        handleImage = (ImageView) findViewById(R.id.shake_drawer_handle);
        drawer = (SlidingDrawer) findViewById(R.id.shake_drawer);
        shopTitleText = (TextView) findViewById(R.id.shake_shop_title);
        //抽屉回调事件
        drawer.setOnDrawerCloseListener(new ShakeDrawerCloseListener(this));
        drawer.setOnDrawerOpenListener(new ShakeDrawerOpenListener(this));
    }

    @Override
    protected void initListeners() {
        imageLoader = getImageLoader();
        httpRequest = new HttpClient(requestCallback);//初始化HttpClient对象
        // shopId and bonusId come from the intent and must be read before loadComments builds its
        // URL.
        shopId = getIntent().getStringExtra("shopId");
        bonusId = getIntent().getStringExtra("bonusId");
        // The comment list is requested during onCreate, right after httpRequest has been created.
        loadComments();
        //获取传感器服务
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //获取震动服务
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        shakeHandler = new ShakeMessageHandler(this);
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer();
        }
    }

    @Override
    protected void initData() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake);
        // initViews runs first because the fields it sets are used by the later steps and by the
        // replies; initListeners then creates httpRequest, needed by loadComments, and the sensor
        // manager that onResume uses.
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause and registering on resume keeps shakes from being detected while
        // the screen is not in front.
        sensorManager.unregisterListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册传感器服务
        sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        // Resetting the flag on each resume lets shaking work again even if an earlier bonus
        // request left it raised.
        requesting = false;
        //判断是否第一次启动，如果是，则显示加载对话框，自动分享
        if (AppState.shareStarted && AppState.shareSucceeded) {
            // Both share flags are cleared before the report is sent, so the loading dialog and
            // the share report happen once per completed share.
            AppState.shareStarted = false;
            AppState.shareSucceeded = false;
            loadingDialog = new ProgressDialog(this);
            loadingDialog.show();
            loadingDialog.setOnDismissListener(dismissListener);
            share();
        }
    }
}
