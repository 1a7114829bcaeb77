/*
 * Reply screen that lists talk comments in a RecyclerView with pull-to-refresh and lets a
 * logged-in user answer a chosen comment. showReplyBox records the chosen comment and shows a
 * bottom input bar, and sendComment then sends the reply with request code 1. Page loads go
 * through loadPage with a request code chosen by the caller. The callback, click, scroll and
 * refresh listener classes are given this fragment and reach its package-private state. initView
 * runs before initData, so the views exist before the first request is sent.
 */
package com.soltano.quickshake.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.Logger;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.adapter.CommunityCommentAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.CommentSimpleModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.IoUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CommunityReplyFragment extends BaseFragment {

    private TextView replyTextView;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    CommunityCommentAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    private RelativeLayout commentLayout;
    private Button sendButton, submitButton;
    EditText commentInput;

    InputMethodManager inputMethodManager;


    /**
     * Set by showReplyBox and read by sendComment; a reply can only be built after a comment has
     * been selected.
     */
    CommentSimpleModel selectedComment;
    int selectedPosition;
    /**
     * Holds the reply text as typed, before URL encoding.
     */
    String pendingComment;


    CommunityMessageHandler handler;

    private HttpClient dataRequester;

    /**
     * Starts at 1, and onResume reloads only while it is still 1.
     */
    int page = 1;
    //新加载的页面中的评论数
    int pageCount = 0;

    private View.OnClickListener clickListener = new CommunityReplyClickListener(
            this);

    private ResponseListener requestListener = new CommunityRequestCallback(
            this);

    /**
     * 回复对方的评论
     */
    void sendComment(String reply) {

        // With no login model, checkLogin is called only for its own handling and the reply is
        // dropped.
        if (((MainActivity) getActivity()).getLoginModel() == null) {
            CommonUtil.checkLogin(getActivity());
            return;
        }
        // Even with a login model, the reply is sent only if checkLogin returns true.
        if (CommonUtil.checkLogin(getActivity())) {
            pendingComment = reply;
            reply = IoUtil.urlEncode(reply);

            // selectedComment must already have been set by showReplyBox, because its talk id and
            // commenter id go into the query. The content parameter carries the encoded reply, and
            // the signed query comes last.
            String url = ApiConfig.baseUrl + "/api/talk/comment?userid=" + AppState.loginUser.getUserid() + "&talkid=" + selectedComment
                    .getTalkid() + "&commentatorid=" + selectedComment.getComment_user_id() + "&content=" + reply + ApiConfig.buildSignedQuery();
            Logger.log("url", url);

            // Request code 1 separates reply responses from page loads, which use the code passed
            // to loadPage.
            dataRequester.get(url, 1);
        }
    }

    void showComments(ArrayList<CommentSimpleModel> dataList) {
        // The fragment is passed to the adapter along with the list; the adapter is rebuilt, so
        // the whole list is replaced.
        adapter = new CommunityCommentAdapter(getActivity(), dataList, this, 2);
        recyclerView.setAdapter(adapter);
    }

    /**
     * loadFor becomes the request code, which lets the callback tell an initial load from other
     * loads; initData and onResume pass 0. For example, page 3 requests /api/talk?page=3 plus the
     * signed query.
     */
    void loadPage(int loadFor) {
        String requestUrl = ApiConfig.baseUrl + "/api/talk?page=" + page + ApiConfig.buildSignedQuery();

        Logger.log("url", requestUrl);
        dataRequester.get(requestUrl, loadFor);
    }

    void appendComments(ArrayList<CommentSimpleModel> dataList) {
        // Does nothing before the first showComments has created an adapter, or when the data is
        // null.
        if (adapter != null && dataList != null) {
            adapter.addComments(dataList);
        }
    }

    public void showReplyBox(int pos) {
        selectedPosition = pos;
        // pos indexes the current adapter, so an adapter must exist before this is called.
        selectedComment = (CommentSimpleModel) adapter.getItem(pos);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
        // A 50 dp bottom margin lifts the refresh layout so the input bar does not cover the last
        // rows.
        params.setMargins(0, 0, 0, DensityUtils.dpToPx(getActivity(), 50.0F));
        refreshLayout.setLayoutParams(params);
        commentLayout.setVisibility(View.VISIBLE);
    }

    public void hideReplyBox() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
        // Setting the margin back to zero lets the list fill the space the input bar used.
        params.setMargins(0, 0, 0, 0);
        refreshLayout.setLayoutParams(params);
        commentLayout.setVisibility(View.GONE);
    }


    @Override
    protected void initView(View view) {

        replyTextView = (TextView) view.findViewById(R.id.tv_reply);
        replyTextView.setOnClickListener(clickListener);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(layoutManager);

        // The scroll listener gets this fragment, so it can change page and call loadPage.
        recyclerView.addOnScrollListener(new CommunityReplyScrollListener(this));

        refreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);

        refreshLayout.setOnRefreshListener(new CommunityRefreshListener(this));

        // spacer image, not attached to any view
        ImageView barImage = new ImageView(getActivity());
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getActivity(), 60.0F));
        barImage.setLayoutParams(imgParams);

        sendButton = (Button) view.findViewById(R.id.btn_reply);
        sendButton.setOnClickListener(clickListener);


        commentLayout = (RelativeLayout) view.findViewById(R.id.layout_comment);
        // Must come after refreshLayout is looked up, because hideReplyBox changes its layout
        // params; the input bar starts hidden.
        hideReplyBox();

        submitButton = (Button) view.findViewById(R.id.btn_comment);
        submitButton.setOnClickListener(clickListener);

        commentInput = (EditText) view.findViewById(R.id.et_comment);
    }

    @Override
    protected void initData() {
        handler = new CommunityMessageHandler(this);
        dataRequester = new HttpClient(requestListener);
        // Looked up here because it needs the attached activity.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the first page with code 0.
        loadPage(0);
    }

    @Override
    protected void initListener() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_empty_listview_fotter, container, false);

        initView(view);
        initData();
        initListener();
        return view;
    }

    /**
     * 对Fragment切换是，系统统计时长
     *
     * @param hidden 是否停止显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding a fragment with a transaction does not trigger onPause, so it is called directly
        // here to end the analytics page and stop the refresh spinner.
        if (hidden) {
            onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pull-to-refresh spinner that might still be running when the screen goes away.
        refreshLayout.setRefreshing(false);
        // This page name has to match the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("CommunityFragment2");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CommunityFragment2"); //统计页面
        // Reloads only while still on the first page; after paging further, returning to the
        // screen keeps the loaded list.
        if (page == 1) {

            loadPage(0);
        }
    }
}
