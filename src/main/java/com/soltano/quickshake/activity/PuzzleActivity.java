/*
 * Shows a puzzle screen for either a bonus or a task, chosen by the "type" extra: 0 reads shopid
 * and bonusId, 1 reads taskid. When the passed BonusDetailModel has type 4, its image is loaded
 * through Fresco with PuzzleBlurProcessor applied, and message 4000 is posted to PuzzleHandler.
 * grabBonus and grabTask send signed GET requests whose replies reach BonusCallback, tagged 0 and
 * 1.
 */
package com.soltano.quickshake.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.BonusDetailModel;
import com.soltano.quickshake.ui.PuzzleView;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.base.util.Logger;

public class PuzzleActivity extends BaseActivity {

    LinearLayout contentLayout;
    private RelativeLayout backLayout;
    private TextView titleView;
    PuzzleView puzzleView;
    String bonusId = "";
    String shopId = "";
    String taskId = "";
    int type;
    private HttpClient requester;
    private SimpleDraweeView imageView;
    PuzzleHandler handler;
    BonusDetailModel bonusModel;

    @Override
    public void sendMessage(int msgNum, Object obj, Handler handler) {
        Message msg = new Message();
        msg.what = msgNum;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    private View.OnClickListener clickListener = new PuzzleClickListener(this);


    private ResponseListener responseListener = new BonusCallback(this);

    /**
     * The bonus id here comes from bonusModel, not from the bonusId extra. Request code 0 lets
     * BonusCallback tell this reply from a task grab.
     */
    final void grabBonus() {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            String url = ApiConfig.baseUrl + "/api/bonus/grab?userid="
                    + AppState.loginUser.getUserid() + "&bonusid=" +
                    bonusModel.getBonusid() + ApiConfig.buildSignedQuery();
            Logger.debug("url", url);
            requester.get(url, 0);
        }
    }

    /**
     * taskId keeps its default empty string unless type was 1, so this request is only meaningful
     * for tasks. Request code 1 marks the reply.
     */
    final void grabTask() {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            String url = ApiConfig.baseUrl + "/api/task/grab?userid="
                    + AppState.loginUser.getUserid() + "&taskid=" +
                    taskId + ApiConfig.buildSignedQuery();
            Logger.debug("url", url);
            requester.get(url, 1);
        }
    }

    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.main_back_layout);
        backLayout.setOnClickListener(clickListener);

        contentLayout = (LinearLayout) findViewById(R.id.puzzle_layout);

        imageView = (SimpleDraweeView) findViewById(R.id.shared_img);
        titleView = (TextView) findViewById(R.id.common_title_view);
    }

    @Override
    protected void initListeners() {
        handler = new PuzzleHandler(this);
        requester = new HttpClient(responseListener);
        // A missing extra gives type 0. Any value other than 0 or 1 leaves all three ids as empty
        // strings.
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
        // The model is read for both types, and initData dereferences it, so the "model" extra
        // must be present.
        bonusModel = getIntent().getParcelableExtra("model");
    }


    @Override
    protected void initData() {
        if (type == 1) {
            titleView.setText("做任务");
        } else if (type == 0) {
        }

        // Only models of type 4 load an image and start the handler; for other types the screen
        // stays as inflated.
        if(bonusModel.getType() == 4){
            Uri uri = Uri.parse(bonusModel.getUrl());
            Logger.log(bonusModel.getUrl());
            PuzzleBlurProcessor processor = new PuzzleBlurProcessor(this);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(processor)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .build();
            imageView.setController(controller);
            // setController starts the image load without waiting for it, so message 4000 does not
            // mean the image is ready.
            sendMessage(4000, null, handler);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialized before setContentView, because the layout contains a
        // SimpleDraweeView.
        Fresco.initialize(this);
        setContentView(R.layout.activity_puzzle);
        initViews();
        initListeners();
        initData();
    }
}
