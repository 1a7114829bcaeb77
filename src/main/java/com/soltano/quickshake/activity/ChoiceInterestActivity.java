/*
 * Lets the logged-in user choose up to five interest tags. On start it requests the user's own
 * tags and then all tags, with request codes 0 and 1, and replies go to
 * ChoiceInterestResponseCallback. Chosen tags pass through addInterest, which rejects duplicates
 * by id and anything past five, and appear in selectedTagLayout. addTag (code 2) creates a new
 * tag, and editTags (code 3) saves the comma-joined ids from getSelectedIds. Clicks and tag taps
 * go to listener classes given this activity, and most state is package-private so they can reach
 * it.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.InterestModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.IoUtil;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

/**
 * 标签选择个性化定制
 */
public class ChoiceInterestActivity extends BaseActivity {
    private TextView backView;
    private TextView addTagView;
    private TextView changeView;
    private TextView saveView;

    EditText tagInput;

    /**
     * Only cleared in this file, by onTouchEvent.
     */
    boolean isEditing = false;

    /**
     * 已选中的标签
     */
    TagFlowLayout selectedTagLayout;
    /**
     * 所有可供选择的标签
     */
    TagFlowLayout allTagLayout;
    /**
     * 选中的标签集合
     */
    ArrayList<InterestModel> selectedInterests;
    ArrayList<InterestModel> interests;

    TagAdapter<String> selectedTagAdapter;
    TagAdapter<String> tagAdapter;

    ChoiceInterestHandler tagHandler;

    /**
     * 网络请求
     */
    private HttpClient httpHelper;
    private ResponseListener responseListener = new ChoiceInterestResponseCallback(
            ChoiceInterestActivity.this);

    private View.OnClickListener clickListener = new ChoiceInterestClickListener(
            ChoiceInterestActivity.this);
    InterestModel tempInterest;

    // 触摸界面时退出标签编辑状态
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch ends tag editing and redraws the adapter's tags, if it exists.
        isEditing = false;
        // The adapter is created lazily, so it can still be null here.
        if (selectedTagAdapter != null)
            selectedTagAdapter.notifyDataChanged();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_interest);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        backView = (TextView) findViewById(R.id.interest_back);
        backView.setOnClickListener(clickListener);
        addTagView = (TextView) findViewById(R.id.btn_add);
        addTagView.setOnClickListener(clickListener);
        changeView = (TextView) findViewById(R.id.tv_change);
        changeView.setOnClickListener(clickListener);
        saveView = (TextView) findViewById(R.id.tv_save);
        saveView.setOnClickListener(clickListener);
        tagInput = (EditText) findViewById(R.id.edit_add_tag);
        selectedTagLayout = (TagFlowLayout) findViewById(R.id.tag_myinterests);
        selectedTagLayout.setOnTagClickListener(new SelectedTagClickListener(
                ChoiceInterestActivity.this));
        allTagLayout = (TagFlowLayout) findViewById(R.id.tag_otherinterests);
        allTagLayout.setOnTagClickListener(new InterestTagClickListener(
                ChoiceInterestActivity.this));
    }

    @Override
    protected void initListeners() {
        httpHelper = new HttpClient(responseListener);
        tagHandler = new ChoiceInterestHandler(ChoiceInterestActivity.this);
        selectedInterests = new ArrayList<InterestModel>();
        interests = new ArrayList<InterestModel>();

        // Both calls need httpHelper, created just above, and each falls back to
        // CommonUtil.checkLogin when no user is logged in.
        requestMyTags();
        requestTags();
    }

    @Override
    protected void initData() {
    }

    /**
     * 判断重复或超过5个标签的逻辑，并添加到集合
     *
     * @param interest
     */
    void addInterest(InterestModel interest) {
        // Created on the first call with an empty list and attached to selectedTagLayout, so later
        // calls add to the same adapter.
        if (selectedTagAdapter == null) {
            selectedTagAdapter = createTagAdapter(new ArrayList<String>());
            selectedTagLayout.setAdapter(selectedTagAdapter);
        }
        // Example: with ids 3, 7 and 9 selected, adding 7 is rejected as a duplicate; with five
        // selected, any sixth tag is rejected; both cases show the same toast.
        if (isSelected(interest) || selectedInterests.size() >= 5) {
            ToastUtil
                    .showToast(ChoiceInterestActivity.this, "您已添加过" + interest.getTagname() + "或超过5个上限");
        } else {
            ((InterestTagAdapter) selectedTagAdapter).add(interest.getTagname());
            selectedInterests.add(interest);
        }
    }

    /**
     * 判断是否在已选标签里
     *
     * @param interest
     * @return
     */
    private boolean isSelected(InterestModel interest) {
        boolean isSelected = false;
        // Compares ids with equals, so each selected tag needs a non-null id; the loop scans the
        // whole list even after a match.
        for (int i = 0; i < selectedInterests.size(); i++) {
            if (selectedInterests.get(i).getId().equals(interest.getId())) {
                isSelected = true;
            }
        }
        return isSelected;
    }

    void addTag(String tagname) {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(ChoiceInterestActivity.this);
        } else {
            // The tag name is URL-encoded so characters such as spaces or & do not break the
            // query.
            tagname = IoUtil.urlEncode(tagname);
            String url = ApiConfig.baseUrl
                    + "/api/tag/add?userid=" + AppState.loginUser.getUserid()
                    + "&tagname=" + tagname
                    + ApiConfig.buildSignedQuery();
            Logger.log("url", url);
            if (httpHelper != null) {
                httpHelper.get(url, 2);
            }
        }
    }

    final void editTags(String tagIds) {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(ChoiceInterestActivity.this);
        } else {
            // tagIds goes in as given, as the comma-separated id list built by getSelectedIds.
            String url = ApiConfig.baseUrl + "/api/info/edittag?userid="
                    + AppState.loginUser.getUserid() + "&tags=" + tagIds
                    + ApiConfig.buildSignedQuery();
            Logger.log("url", url);
            if (httpHelper != null) {
                httpHelper.get(url, 3);
            }
        }
    }

    final void requestTags() {
        // The loading dialog opens before the login check, so it appears on both paths.
        showDialog(ChoiceInterestActivity.this);
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(ChoiceInterestActivity.this);
        } else {
            // Unlike the other requests here, this one uses buildQuery rather than
            // buildSignedQuery and carries no user id.
            String url = ApiConfig.baseUrl + "/api/tag?"
                    + ApiConfig.buildQuery();
            Logger.log("url", url);
            if (httpHelper != null) {
                httpHelper.get(url, 1);
            }
        }
    }

    /**
     * 请求当前用户的标签
     */
    private void requestMyTags() {
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(ChoiceInterestActivity.this);
        } else {
            // 获取登录用户的标签列表
            String url = ApiConfig.baseUrl
                    + "/api/tag/mytag?userid=" + AppState.loginUser.getUserid()
                    + ApiConfig.buildSignedQuery();
            Logger.log("url", url);
            if (httpHelper != null) {
                httpHelper.get(url, 0);
            }
        }
    }

    final String getSelectedIds() {
        StringBuffer tagIds = new StringBuffer("");
        // Needs at least one selected tag, since index 0 is read on both branches. Example: ids 3,
        // 7, 9 give "3,7,9"; a single id 3 gives "3".
        if (selectedInterests.size() == 1) {
            tagIds.append(selectedInterests.get(0).getId());
        } else {
            tagIds.append(selectedInterests.get(0).getId());
            for (int i = 1; i < selectedInterests.size(); i++) {
                tagIds.append("," + selectedInterests.get(i).getId());
            }
        }

        return tagIds.toString();
    }

    /**
     * 选中与未选中标签的显示
     */
    TagAdapter<String> createTagAdapter(
            ArrayList<String> tags) {
        // Every adapter made here is an InterestTagAdapter, which addInterest relies on when it
        // casts.
        return new InterestTagAdapter(ChoiceInterestActivity.this, tags);
    }

}
