/*
 * Builds a post made of text and pictures. Pictures returned from a picker under request code 70
 * are posted one by one to PostHandler. uploadImage shrinks each picture and turns it into bytes,
 * and uploadBytes stores those bytes in an OSS bucket. Progress goes to PostUploadProgressListener
 * and the outcome goes to PostUploadCallback, tagged with the caller's flag. PostHandler and the
 * listener classes are each built with this activity, so they can reach its package-visible
 * fields. Endpoint, bucket and URLs are read in initListeners, which must run before any upload.
 */
package com.soltano.quickshake.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.crypto.Md5Util;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.BitmapUtil;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.IoUtil;
import com.base.util.Logger;
import com.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class PostActivity extends BaseActivity{

    private TextView submitButton;
    private TextView backButton;
    EditText contentEdit;
    LinearLayout imageContainer;
    private Button topicButton;
    private Button locationButton;
    int thumbSize;
    private Button addImageButton;

    ProgressDialog uploadDialog;
    /** Failed uploads sent again in this submission. */
    int uploadRetries;
    HttpClient requester;
    String signUrl;
    ArrayList<String> imagePaths;
    private String uploadUrl;
    PostHandler handler;
    SparseArray<String> imageUrlMap;
    SparseArray<String> imageKeyMap;
    ImageLoader imageLoader;
    private OSS ossClient;
    private String ossBucket;

    private ArrayList<String> selectedPaths;

    /**
     * While a post is being sent the button is disabled and gets the enabled-colour resource;
     * otherwise it is enabled and its text is white.
     */
    final void setSubmitting(boolean submitting) {
        if (submitting) {
            submitButton.setEnabled(false);
            submitButton.setTextColor(getResources().getColor(R.color.btn_submit_enabled_color));
        } else {
            submitButton.setEnabled(true);
            submitButton.setTextColor(Color.WHITE);
        }
    }


    private View.OnClickListener clickListener = new PostClickListener(this);

    private ResponseListener responseListener = new PostActivityCallback(this);
    private String ossEndpoint;

    /**
     * The flag travels unchanged into uploadBytes and the upload callback, so a result can be
     * matched to the picture that produced it. The picture is first decoded at full size and
     * decoded a second time only when it exceeds the screen-based limit.
     */
    void uploadImage(String path, int flag) {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            String url = ApiConfig.baseUrl + "/api/talk/upload?userid="
                    + AppState.loginUser.getUserid() + ApiConfig.buildSignedQuery();
            Bitmap bitmap = BitmapUtil.decodeFile(path);//读取照片
            Logger.debug("图片宽高1", "width: " + bitmap.getWidth() + "---height: " + bitmap.getHeight());
            // The limits are three fifths of AppState.screenWidth and AppState.screenHeight; for
            // example, with 1080 and 1920 a picture larger than 648 wide or 1152 high is decoded
            // again at reduced size.
            if(bitmap.getWidth() > AppState.screenWidth*3/5|| bitmap.getHeight() > AppState.screenHeight*3/5){
                bitmap = BitmapUtil.decodeScaled(path,AppState.screenWidth*3/5,AppState.screenHeight*3/5);

            }

            Logger.debug("图片宽高2", "width: " + bitmap.getWidth() + "---height: " + bitmap.getHeight());

            byte[] data = IoUtil.bitmapToBytes(bitmap);//压缩照片
            Logger.debug("上传数据大小",data.length/1024+"K");

            if (data != null){
                Logger.info("upload" + flag, data.length + "");
              uploadBytes(data,flag);
            } else {
                ToastUtil.show(this, "图片为空");
            }
        }
    }

    /**
     * Each call builds a new OSSClient, replacing the ossClient field. It uses credentials from
     * PostTokenProvider, 15-second connect and socket timeouts, up to 9 concurrent requests and 2
     * retries.
     */
    private void uploadBytes(byte[] data,int flag){
        PostTokenProvider ofs = new PostTokenProvider(this);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(9); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        ossClient = new OSSClient(this,ossEndpoint,ofs,conf);
        // The object key is "talk/", then the MD5 of the userid joined with the current time in
        // milliseconds, then ".jpg". For example, userid "42" at 5000 ms hashes the string
        // "425000".
        final StringBuilder fileName = new StringBuilder("talk/");
        fileName.append(Md5Util.encode(AppState.loginUser.getUserid() + Calendar.getInstance().getTimeInMillis()));
        fileName.append(".jpg");
        Logger.info("talk_path",fileName.toString());
        PutObjectRequest obr = new PutObjectRequest(ossBucket,fileName.toString(),data);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentLength(2 * 1024 * 1024L);
        obr.setMetadata(metadata);
        obr.setProgressCallback(new PostUploadProgressListener(this));

        // The upload is asynchronous, so this method returns at once. The key is handed to
        // PostUploadCallback so it knows where the picture was stored.
        ossClient.asyncPutObject(obr,new PostUploadCallback(this,flag,fileName.toString()));
    }

    @Override
    protected void initViews() {
        contentEdit = (EditText) findViewById(R.id.post_content_edit);

        backButton = (TextView) findViewById(R.id.post_back_txt);
        backButton.setOnClickListener(clickListener);

        submitButton = (TextView) findViewById(R.id.post_submit_txt);
        submitButton.setOnClickListener(clickListener);

        imageContainer = (LinearLayout) findViewById(R.id.post_layout);

        topicButton = (Button) findViewById(R.id.post_topic_btn);
        topicButton.setOnClickListener(clickListener);


        locationButton = (Button) findViewById(R.id.post_location_btn);
        locationButton.setOnClickListener(clickListener);
    }


    @Override
    protected void initListeners() {
        imageLoader = getImageLoader();
        requester = new HttpClient(responseListener);
        handler = new PostHandler(this);
        // The thumbnail edge is 70 dp converted to pixels; at density 3.0 that is 210 px. initData
        // uses it to size the add button, so initListeners must run first.
        thumbSize = DensityUtils.dp2px(this, 70.0F);
        imagePaths = new ArrayList<String>();
        imageUrlMap = new SparseArray<String>();
        imageKeyMap = new SparseArray<String>();

        ossBucket = getResources().getString(R.string.oss_bucket);

        // Both URLs are built once from string resources and use ApiConfig.buildQuery, unlike the
        // signed query used elsewhere.
        signUrl = ApiConfig.baseUrl + getResources().getString(R.string.post_submit_url)
                + ApiConfig.buildQuery();

        uploadUrl = ApiConfig.baseUrl + getResources().getString(R.string.upload_img_url)
                + ApiConfig.buildQuery();

        ossEndpoint = getResources().getString(R.string.oss_endpoint);
    }

    @Override
    protected void initData() {
        // The add-picture button is created in code as a thumbSize square and inserted at index 0
        // of imageContainer, ahead of any other child.
        addImageButton = new Button(this);
        addImageButton.setBackgroundResource(R.drawable.icon_add_img_bg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbSize, thumbSize);

        addImageButton.setLayoutParams(params);
        addImageButton.setOnClickListener(clickListener);

        // The number 10000000 is both this button's id and the message code sent for each selected
        // picture in onActivityResult.
        addImageButton.setId(10000000);
        imageContainer.addView(addImageButton, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("PostActivity", "requestCode:" + requestCode + "-----resultCode:" + resultCode + "------data:" + data);

        // Only successful results with request code 70 are handled; the picker's chosen paths
        // arrive in the "select_result" list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 70:
                    selectedPaths = data.getStringArrayListExtra("select_result");
                    // 每张选中的图片交给 handler 处理
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        String path = selectedPaths.get(i);
                        Logger.debug("path", path);
                        // Each path goes to PostHandler as a message, so the pictures are
                        // processed after this method has returned.
                        sendMessage(10000000, path, handler);
                    }

                    // Only the size of this one result is checked. For example, 9 paths hide the
                    // add button and 3 paths show it again.
                    if(selectedPaths.size() == 9){
                        addImageButton.setVisibility(View.GONE);
                    } else {
                        addImageButton.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews, initListeners and initData must keep this order, because initData needs
        // imageContainer and thumbSize.
        setContentView(R.layout.activity_post);
        initViews();
        initListeners();
        initData();

    }
}
