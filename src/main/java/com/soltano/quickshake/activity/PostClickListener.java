/*
 * Handles the post screen's back, submit and add-image buttons. Submit marks the activity as
 * submitting, shows a dialog and rejects empty text. After a login check it either posts message
 * 5000000 to the activity's handler when imageUrlMap has entries, or builds a PostModel,
 * serializes it with Gson and sends it through activity.requester, tagged 2000000, to the signed
 * /api/talk/issue URL. The add-image button, whose id 10000000 is set in code, opens the image
 * picker for at most nine images in total.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.R;
import com.soltano.quickshake.model.PostModel;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;

import me.nereo.imagechoose.MultiImageSelectorActivity;

/**
 *发表说说点击事件
 */
class PostClickListener implements View.OnClickListener {

    final private PostActivity activity;

    PostClickListener(PostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.post_back_txt:
                activity.finish();
                break;
            case R.id.post_submit_txt:

                activity.setSubmitting(true);
                //显示提示框
                activity.showDialog(activity);

                String inputText = activity.contentEdit.getText()
                        .toString()
                        .trim();
                // Empty or all-whitespace text undoes both the dialog and the submitting flag
                // before returning, so the user can edit and submit again.
                if (TextUtils.isEmpty(inputText)) {
                    activity.dismissDialog();
                    activity.setSubmitting(false);
                    ToastUtil.showError(activity, "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }

                if(CommonUtil.checkLogin(activity)){

                        if (activity.imageUrlMap.size() > 0) {
                            activity.sendMessage(5000000, null, activity.handler);
                        } else{
                            String noPhotoStr = "";
                            // Joins imagePaths with "_" between items: paths a, b and c give
                            // "a_b_c", a single path gives itself and an empty list gives "".
                            for(int i = 0; i < activity.imagePaths.size(); i++){
                                if(i == activity.imagePaths.size() - 1){
                                    noPhotoStr = noPhotoStr + activity.imagePaths.get(i);
                                }else{
                                    noPhotoStr = noPhotoStr + activity.imagePaths.get(i) + "_";
                                }
                            }

                            //创建请求实体类
                            PostModel model = new PostModel(AppState.loginUser.getUserid(), "", inputText,
                                    AppState.deviceModel+" "+AppState.osRelease,noPhotoStr);

                            //序列化请求实体数据
                            String json = new Gson().toJson(model);
                            Logger.debug("json", json);

                            //url拼接
                            String url = ApiConfig.baseUrl + "/api/talk/issue?"
                                    + ApiConfig.buildSignedQuery();
                            Logger.debug("url", url);

                            activity.requester.post(json.getBytes(),url,2000000);

                        }

                    }

                    break;
            // 添加图片按钮，其id在代码中设置
            case 10000000:
                if(activity.imageUrlMap.size() < 9){
                    Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                    // 是否显示拍摄图片
                    intent.putExtra("show_camera", true);
                    intent.putExtra("show_text", false);
                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", 9 - activity.imageUrlMap.size());
                    // 选择模式
                    intent.putExtra("select_count_mode", 1);

                    // Request code 70 marks this picker's result when it comes back to the
                    // activity.
                    activity.startActivityForResult(intent, 70);
                }else{
                    ToastUtil.show(activity, "\u9009\u62e9\u56fe\u7247\u4e0d\u80fd\u8d85\u8fc79\u4e2a");
                }
                break;
        }
    }
}
