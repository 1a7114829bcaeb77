/*
 * Shows the details of a bonus (type 0) or a task (type 1) passed in intent extras. A list header
 * shows the shop name, keyword, amount or bonus text, result and avatar, above a list of holders
 * from RedPaperHolderAdapter. Sharing sends a web page through the WeChat SDK and then reports the
 * share to the server through shareBonus, whose reply goes to RedPaperCallback.
 */
package com.soltano.quickshake.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.RedPaperHolderAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.RedPaperHolderModel;
import com.soltano.quickshake.model.http.BonusModel;
import com.soltano.quickshake.ui.CircleImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.base.util.Logger;

import java.util.ArrayList;

public class RedPaperDetailActivity extends BaseActivity {
    private TextView shopNameView;
    private TextView keyWordView;
    private TextView resultView;
    private TextView moneyView;
    private Button actionButton;

    private RelativeLayout backLayout;
    private TextView titleView;

    private BonusModel bonusModel;
    private ListView listView;
    private TextView headerButton;

    private CircleImageView avatarView;

    private String keyWord;
    private RedPaperHolderAdapter adapter;

    private int selectedIndex = 0;
    int type;
    String bonusId = "";
    String shopId = "";
    String taskId = "";
    ImageLoader imageLoader;
    private IWXAPI wxApi;
    private TextView shareView;

    /**
     * The parameter type shadows the field of the same name: 0 shares to a chat session, any other
     * value shares to the timeline. shareBonus runs right after sendReq, without waiting for any
     * reply from WeChat.
     */
    final void shareToWeChat(int type, String url, String title, String desc) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.common_logo);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction string that labels this
        // request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
        shareBonus();
    }

    /**
     * The header's views are looked up in the inflated header, not in the activity layout, so this
     * must run before those fields are used in initData.
     */
    private void initHeader(View headerView) {
        avatarView = (CircleImageView) headerView.findViewById(R.id.common_avatar_view);

        headerButton = (TextView) headerView.findViewById(R.id.red_paper_detail_action_btn);
        headerButton.setOnClickListener(clickListener);

        moneyView = (TextView) headerView.findViewById(R.id.list_item_paper_money_view);
        shopNameView = (TextView) headerView.findViewById(R.id.list_item_shop_name);
        keyWordView = (TextView) headerView.findViewById(R.id.list_item_paper_key_word_view);

        resultView = (TextView) headerView.findViewById(R.id.list_item_paper_result_view);
        shareView = (TextView) headerView.findViewById(R.id.red_paper_detail_share);
        shareView.setOnClickListener(new RedPaperViewClickListener(this));
    }
    private View.OnClickListener clickListener = new RedPaperDetailClickListener(this);

    private HttpClient requester;
    String url = "";

    private ResponseListener responseListener = new RedPaperCallback(this);

    /**
     * bonusId stays an empty string for type 1, which sends "bonusid=" with no value. The request
     * is tagged with code 0.
     */
    private void shareBonus() {
        String _url = ApiConfig.baseUrl + "/api/share/bonus?bonusid=" + bonusId + ApiConfig.buildSignedQuery();
        Logger.debug("url",_url);
        requester.get(_url, 0);
    }

    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.main_back_layout);
        backLayout.setOnClickListener(clickListener);

        actionButton = (Button) findViewById(R.id.red_paper_detail_shake_btn);
        actionButton.setOnClickListener(clickListener);

        titleView = (TextView) findViewById(R.id.common_title_view);
        // The header is added before initData calls setAdapter; older Android versions reject
        // addHeaderView after an adapter is set.
        View headerView = LayoutInflater.from(this).inflate(R.layout.red_paper_list_header, null);
        initHeader(headerView);
        listView = (ListView) findViewById(R.id.common_list_view);
        listView.addHeaderView(headerView);

    }

    @Override
    protected void initListeners() {
        // The app must be registered with the WeChat SDK before shareToWeChat can call sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        imageLoader = getImageLoader();
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                shopId = getIntent().getStringExtra("shopid");
                bonusId = getIntent().getStringExtra("bonusId");
                break;
            case 1:
                taskId = getIntent().getStringExtra("taskid");
                break;
        }
        keyWord = getIntent().getStringExtra("key_word");
        // The "model" extra must be present, because getArrays is called on it just below and
        // initData reads many of its fields.
        bonusModel = getIntent().getParcelableExtra("model");
        url = getIntent().getStringExtra("url");

        requester = new HttpClient(responseListener);

        ArrayList<RedPaperHolderModel> holderModels = bonusModel.getArrays();
        selectedIndex = 0;
        // The adapter starts with the first holder selected and is attached to the list only in
        // initData, after the header.
        adapter = new RedPaperHolderAdapter(this, holderModels, selectedIndex);
    }

    @Override
    protected void initData() {
        // For tasks the title changes and the shake button is hidden; type 0 keeps the layout
        // defaults.
        if (type == 1) {
            titleView.setText("任务详情");
            actionButton.setVisibility(View.GONE);
        } else if (type == 0) {
        }

        Logger.info("model", bonusModel.toString());

        shopNameView.setText(bonusModel.getShop_name());
        keyWordView.setText("口令:" + keyWord);
        // Type 0 shows the money amount; any other type shows the bonus text instead.
        if(type==0){
            moneyView.setText(bonusModel.getMoney());
        }else{
            moneyView.setText(bonusModel.getBonus_txt());
        }

        resultView.setText(bonusModel.getResult());

        // A non-empty image URL is loaded into the avatar by ImageLoader; an empty or null one
        // gets the default red-paper background.
        if (!TextUtils.isEmpty(bonusModel.getImg_url())) {
            imageLoader.displayImage(bonusModel.getImg_url(), avatarView);
        } else {
            avatarView.setBackgroundResource(R.drawable.icon_red_paper_default);
        }

        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_paper_detail);
        initViews();
        initListeners();
        initData();
    }
}
