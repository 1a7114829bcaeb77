/*
 * Shows one comment as a list header (author, time, text, praise avatars and image grid) and pages
 * through its replies below it, letting the logged-in user post a reply. onCreate calls initViews,
 * initListeners and initData in that order. The views and list header must exist before the intent
 * extras are read and the first page is requested, and the header is filled from the parcelled
 * comment last. The int type picks the bonus, task or talk endpoints for both loading and
 * replying. One HttpClient and one listener serve both requests, told apart by the response type
 * byte: 0 for a page of replies, 1 for a posted reply. page, totalPages and replyPosition are
 * shared between scrolling, list taps, refresh and sending.
 */
package com.soltano.quickshake.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.ImageGridAdapter;
import com.soltano.quickshake.adapter.ImageItemClickListener;
import com.soltano.quickshake.adapter.ReplyAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.Constants;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ParsedResponseListener;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.CommentDetailModel;
import com.soltano.quickshake.model.http.CommentSimpleModel;
import com.soltano.quickshake.model.http.ReplySimpleModel;
import com.soltano.quickshake.ui.CircleImageView;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.ImageLoaderHelper;
import com.soltano.quickshake.util.IoUtil;
import com.common.util.ToastUtil;
import com.soltano.quickshake.util.ValidUtil;

import java.util.ArrayList;

public class CommentDetailActivity extends BaseActivity {
    private ImageLoader imageLoader;
    private HttpClient requestHelper;
    private RelativeLayout backLayout;
    private ListView listView;
    private GridView imageGrid;
    private TextView titleView;
    private CircleImageView avatarView;
    private TextView nickNameView;
    private TextView timeView;
    private TextView contentView;
    private TextView agentView;
    private LinearLayout praiseLayout;
    /**
     * Parcelled comment from the "model" extra; its ids go into every request URL and its fields
     * fill the header in initData, so it must be set before loadComments runs.
     */
    private CommentSimpleModel comment;
    /**
     * Selects the endpoint family in loadComments and sendReply; in the response listener, any
     * value other than 0, 1 or 2 makes a loaded page be dropped without being shown.
     */
    private int type = 0;
    /**
     * These start empty but are overwritten in initListeners by the intent extras of the same
     * role, and are then concatenated into request URLs as they are.
     */
    private String bonusId = "";
    private String taskId = "";
    private String commentId = "";


    /**
     * Binds the views inside the inflated list header; must run before initData, which writes into
     * these fields.
     */
    private void initHeaderViews(View headerView) {
        avatarView = (CircleImageView) headerView.findViewById(R.id.avatar);
        nickNameView = (TextView) headerView.findViewById(R.id.nickname);
        titleView = (TextView) headerView.findViewById(R.id.title);
        timeView = (TextView) headerView.findViewById(R.id.time);
        contentView = (TextView) headerView.findViewById(R.id.content);
        agentView = (TextView) headerView.findViewById(R.id.agent);
        praiseLayout = (LinearLayout) headerView.findViewById(R.id.layout_praise);
        imageGrid = (GridView) headerView.findViewById(R.id.grid_view);
    }

    /**
     * The first page replaces the adapter with a new ReplyAdapter, so a refresh discards earlier
     * pages. Pages 2..totalPages are appended to the existing adapter, and any other page value is
     * ignored. For example, with totalPages 3, page 2 appends its replies and page 4 would change
     * nothing.
     */
    private void showComments(CommentDetailModel result) {
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            commentAdapter = new ReplyAdapter(this, result.getComment_arrays(), R.layout.comment_reply_item);
            listView.setAdapter(commentAdapter);
        } else if (page > 1 && page <= totalPages) {

            commentAdapter.addReplies(result.getComment_arrays());
        }

    }


    /**
     * Draft of the reply being sent, filled by sendReply from the login user and the raw input
     * text.
     */
    ReplySimpleModel reply;

    /**
     * Posts a reply either to the main comment (replyPosition -1) or to the reply at adapter index
     * replyPosition. It stops after only prompting for login when no login model exists, and again
     * if checkLogin reports no login. The request goes out with response type 1, so on success the
     * listener reloads the list from page 1 instead of inserting the draft.
     */
    final void sendReply(String replyContent) {

        if (getLoginModel() == null) {
            CommonUtil.checkLogin(CommentDetailActivity.this);
            return;
        }
        if (CommonUtil.checkLogin(CommentDetailActivity.this)) {
            reply = new ReplySimpleModel();
            reply.setComment_user_id(AppState.loginUser.getUserid());
            reply.setNick_name(AppState.loginUser.getNick_name());
            reply.setContent(replyContent);

        } else {
            return;
        }
        String url = "";
        // Encoding happens after the draft stored the raw text, so the model keeps readable
        // content while only the URL carries the escaped form.
        replyContent = IoUtil.urlEncode(replyContent);
        // -1 is the initial value and is set again when the header row is tapped; it means the
        // main comment is being answered.
        if (replyPosition == -1) {
            reply.setComment_nick_name("");
            switch (type) {
                //0 悬赏 1 任务 2 说说
                case 0:
                    // For bonus and task replies to the main comment, commentatorid is the
                    // comment's author and commentid the id from the intent.
                    url = ApiConfig.baseUrl + "/api/bonus/comment?userid=" + AppState.loginUser.getUserid() + "&bonusid=" + bonusId + "&commentatorid=" + comment.getComment_user_id() + "&commentid=" + commentId + "&content=" + replyContent + ApiConfig.buildSignedQuery();
                    break;
                case 1:
                    url = ApiConfig.baseUrl + "/api/task/comment?userid=" + AppState.loginUser.getUserid() + "&taskid=" + taskId + "&commentatorid=" + comment.getComment_user_id() + "&commentid=" + commentId + "&content=" + replyContent + ApiConfig.buildSignedQuery();
                    break;
                case 2:
                    // For talks answering the main comment, commentatorid is sent with no value
                    // and no commentid parameter is included; the talk is identified by talkid
                    // alone.
                    url = ApiConfig.baseUrl + "/api/talk/comment?userid=" + AppState.loginUser.getUserid() + "&talkid=" + comment.getTalkid() + "&commentatorid=" + "&content=" + replyContent + ApiConfig.buildSignedQuery();
                    break;
            }

        } else {
            // replyPosition is already an adapter index: the item click handler subtracted one for
            // the header row before storing it.
            ReplySimpleModel repliedComment = (ReplySimpleModel) commentAdapter.getItem(replyPosition);
            reply.setComment_nick_name(repliedComment.getNick_name());
            switch (type) {
                //0 悬赏 1 任务 2 说说
                case 0:
                    url = ApiConfig.baseUrl + "/api/bonus/comment?userid=" + AppState.loginUser.getUserid() + "&bonusid=" + bonusId + "&commentatorid=" + repliedComment.getComment_user_id() + "&commentid=" + commentId + "&content=" + replyContent + ApiConfig.buildSignedQuery();
                    break;
                case 1:
                    url = ApiConfig.baseUrl + "/api/task/comment?userid=" + AppState.loginUser.getUserid() + "&taskid=" + taskId + "&commentatorid=" + repliedComment.getComment_user_id() + "&commentid=" + commentId + "&content=" + replyContent + ApiConfig.buildSignedQuery();
                    break;
                case 2:
                    url = ApiConfig.baseUrl + "/api/talk/comment?userid=" + AppState.loginUser.getUserid() + "&talkid=" + comment.getTalkid() + "&commentatorid=" + repliedComment.getComment_user_id() + "&content=" + replyContent + ApiConfig.buildSignedQuery();
                    break;
            }
        }
        Logger.log("url", url);
        // Type 1 routes the response to the "reply posted" branch of commentResponseListener.
        requestHelper.get(url, 1);
    }


    /**
     * Page number last requested, starting at 1. totalPages is taken from each loaded page's
     * page_count and stays 0 until the first response arrives, so scroll loading cannot start
     * before then.
     */
    int page = 1;
    int totalPages = 0;
    SwipeRefreshLayout refreshLayout;
    ReplyAdapter commentAdapter;
    EditText replyInput;
    InputMethodManager inputMethodManager;
    private Button sendButton;

    /**
     * Hides the soft keyboard as soon as the list is dragged or flung, and requests the next page
     * whenever the last row is on screen.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    // 手指触摸滚动时为滚动状态 SCROLL_STATE_TOUCH_SCROLL = 1
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(
                                view.getWindowToken(), 0);
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    // 由于用户的操作，屏幕产生惯性滑动时为滚动状态 SCROLL_STATE_FLING = 2
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(
                                view.getWindowToken(), 0);
                    }
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // getCount includes the header row, so with a header and 10 replies the last position
            // is 10. page is incremented before the request, and the page < totalPages guard stops
            // further requests once the last page number is reached. For example, at page 1 of 3,
            // reaching the bottom requests page 2.
            if (listView.getLastVisiblePosition() == (listView.getCount()
                    - 1)) {
                if (page < totalPages) {
                    page++;
                    loadComments();
                }

            }
        }
    };
    /**
     * Send requires at least 6 characters of input; length counts UTF-16 units, so a two-character
     * Chinese text is rejected. The back area closes the screen.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_send:
                    String str = replyInput.getText().toString();
                    if (str.length() < 6) {
                        ToastUtil.showMessage(CommentDetailActivity.this, R.string.comment_str_too_short);
                        return;
                    }

                    sendReply(str);

                    break;
                case R.id.back_layout:
                    finish();
                    break;
            }
        }
    };

    /**
     * Collects each image's img_url in src_arrays order, so a grid position maps to the same index
     * in the returned list. It is only called after initData has checked that src_arrays is
     * non-null and non-empty.
     */
    final ArrayList<String> getImageUrls() {
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < comment.getSrc_arrays().size(); i++) {
            imgUrls.add(comment.getSrc_arrays().get(i).getImg_url());
        }
        return imgUrls;
    }


    /**
     * The header is inflated with no parent and added before any adapter is set (showComments sets
     * it later), which older ListView versions require for header views.
     */
    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(clickListener);
        listView = (ListView) findViewById(R.id.listView);
        View headerView = LayoutInflater.from(this).inflate(R.layout.praise_header_item, null);
        initHeaderViews(headerView);
        listView.addHeaderView(headerView);
        listView.setOnScrollListener(scrollListener);

        // Positions count the header row: position 0 targets the main comment, and position n
        // targets adapter item n-1.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReplySimpleModel repliedComment;
                if (position == 0) {
                    replyInput.setText("");
                    replyPosition = -1;
                    replyInput.setHint(R.string.input_comment);
                    replyInput.requestFocus();

                } else {
                    // The adapter only exists after the first page has been shown, so taps on rows
                    // before then are ignored.
                    if (commentAdapter == null) {
                        return;
                    }
                    repliedComment = (ReplySimpleModel) commentAdapter.getItem(position - 1);
                    replyInput.setText("");
                    // The hint names the replied-to user by nickname, falling back to their mobile
                    // number when the nickname is empty.
                    if (!ValidUtil.isEmpty(repliedComment.getNick_name())) {
                        replyInput.setHint(getString(R.string.reply_prefix) + repliedComment.getNick_name());
                    } else {
                        replyInput.setHint(getString(R.string.reply_prefix) + repliedComment.getComment_mobile_num());
                    }
                    replyPosition = position - 1;
                    replyInput.requestFocus();
                }

            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        // Resetting to page 1 makes showComments rebuild the adapter instead of appending.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadComments();
            }
        });

        replyInput = (EditText) findViewById(R.id.replyInput);
        // Gaining focus requests the keyboard 300 ms later via a post on the input view; losing
        // focus hides it at once.
        replyInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    replyInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inputMethodManager.showSoftInput(replyInput, 0);// 显示输入法
                        }
                    }, 300);
                } else {
                    inputMethodManager.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
                }
            }
        });
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(clickListener);
    }

    /**
     * Created in initListeners; after a reply is posted, the listener resets its models and
     * adapter before reloading.
     */
    CommentDetailHelper detailHelper;
    /**
     * Parses responses into CommentDetailModel. It always clears the progress dialog and the
     * refresh spinner first. On success, type 0 stores page_count as totalPages and shows the
     * page, and type 1 resets to page 1, reloads and clears the input. A failure shows the
     * response text as a toast.
     */
    private ResponseListener commentResponseListener = new ParsedResponseListener(CommentDetailModel.class) {
        @Override
        public void onResponse(int responseCode, byte responseType, Object response) {
            dismissDialog();
            refreshLayout.setRefreshing(false);
            if (responseCode == Constants.RESPONSE_SUCCESS) {

                switch (responseType) {
                    case 0:// 加载评论
                        CommentDetailModel result;
                        // The three branches are identical; only the default branch differs,
                        // returning before showComments so an unknown type shows nothing.
                        switch (type) {
                            case 0:
                                result = (CommentDetailModel) response;
                                totalPages = result.getPage_count();
                                break;
                            case 1:
                                result = (CommentDetailModel) response;
                                totalPages = result.getPage_count();
                                break;
                            case 2:
                                result = (CommentDetailModel) response;
                                totalPages = result.getPage_count();
                                break;
                            default:
                                return;
                        }
                        showComments(result);
                        break;
                    case 1:// 发评论
                        detailHelper.resetModels();
                        detailHelper.resetAdapter();
                        page = 1;
                        loadComments();
                        replyInput.setText("");

                        break;
                }
            } else {
                ToastUtil.showMessage(CommentDetailActivity.this, response.toString());
            }
        }
    };

    /**
     * Builds the URL for the current page from type. Bonus and task use the comment's commentid,
     * while talk sends only talkid. It requests with response type 0 and shows the progress
     * dialog, which the listener dismisses.
     */
    final void loadComments() {
        String url = "";
        switch (type) {
            case 0:
                url = ApiConfig.baseUrl + "/api/bonus/commentdetail?commentid=" + comment.getCommentid() + "&bonusid=" + bonusId + "&page=" + page + ApiConfig.buildSignedQuery();
                break;
            case 1:
                url = ApiConfig.baseUrl + "/api/task/commentdetail?taskid=" + taskId + "&commentid=" + comment.getCommentid() + "&page=" + page + ApiConfig.buildSignedQuery();
                break;
            case 2:
                url = ApiConfig.baseUrl + "/api/talk/detail?talkid=" + comment.getTalkid() + "&page=" + page + ApiConfig.buildSignedQuery();
                break;
        }
        Logger.log("url", url);
        requestHelper.get(url, 0);
        showDialog(this);
    }

    /**
     * -1 means the main comment is the reply target; any other value is an index into
     * commentAdapter.
     */
    int replyPosition = -1;


    /**
     * Reads the intent extras and then immediately requests the first page, so the network call
     * starts before initData fills the header. type defaults to 0 when the extra is missing.
     */
    @Override
    protected void initListeners() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        detailHelper = new CommentDetailHelper(this);
        requestHelper = new HttpClient(commentResponseListener);
        imageLoader = ImageLoaderHelper.getImageLoader(this);
        type = getIntent().getIntExtra("type", 0);
        taskId = getIntent().getStringExtra("taskId");
        bonusId = getIntent().getStringExtra("bonusId");
        commentId = getIntent().getStringExtra("commentid");
        comment = getIntent().getParcelableExtra("model");
        loadComments();
    }

    /**
     * Fills the header from the parcelled comment; this requires the "model" extra to have been
     * present.
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(comment.getFace_url())) {
            imageLoader.displayImage(comment.getFace_url(), avatarView, ImageLoaderHelper.createDefaultDisplayOptions());
        } else {
            avatarView.setImageResource(R.mipmap.default_face);
        }

        titleView.setText(comment.getTitle());
        nickNameView.setText(comment.getNick_name());
        timeView.setText(comment.getTime());
        agentView.setText("来自于: " + comment.getAgent());
        contentView.setText(comment.getContent());
        // The praise row is cleared first so its avatars are not duplicated. Each avatar is a 30
        // dp square with a 10 px right margin, and the default face is shown when an avatar URL is
        // empty.
        if (comment.getPraise_arrays() != null && comment.getPraise_arrays().size() != 0) {
            praiseLayout.setVisibility(View.VISIBLE);
            praiseLayout.removeAllViews();
            int itemSize = DensityUtils.dpToPx(this, 30);
            for (int i = 0; i < comment.getPraise_arrays().size(); i++) {
                CircleImageView circleImageView = new CircleImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemSize, itemSize);
                lp.setMargins(0, 0, 10, 0);
                circleImageView.setLayoutParams(lp);

                String url = comment.getPraise_arrays().get(i).getImg_url();
                if (!TextUtils.isEmpty(url)) {
                    imageLoader.displayImage(url, circleImageView);
                } else {
                    circleImageView.setImageResource(R.mipmap.default_face);
                }

                praiseLayout.addView(circleImageView);
            }
            // The count badge is the same square size. Text longer than 4 characters is shrunk to
            // itemSize / (length + 1) in the default sp unit: with itemSize 90 px and the text
            // "12345", the size becomes 90 / 6 = 15.
            TextView textView = new TextView(this);
            textView.setText(comment.getPraise_count());
            textView.setBackgroundResource(R.mipmap.tag_icon);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemSize, itemSize);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setLayoutParams(lp);
            textView.setSingleLine();
            if (textView.getText().toString().length() > 4) {
                textView.setTextSize(itemSize / (textView.getText().toString().length() + 1));
            }
            praiseLayout.addView(textView);


        } else {
            praiseLayout.setVisibility(View.GONE);

        }
        // Grid height is derived from rows of three with 5 dp between rows. Up to 3 images take
        // one row, 4–6 take two rows plus one gap, and 7–9 take three rows plus two gaps. For
        // example, 5 images with imageSize 200 px and 5 dp = 15 px give 200 * 2 + 15 = 415 px.
        if (comment.getSrc_arrays() != null && comment.getSrc_arrays().size() != 0) {
            imageGrid.setVisibility(View.VISIBLE);
            imageGrid.setHorizontalSpacing(DensityUtils.dpToPx(CommentDetailActivity.this, 5));
            ImageGridAdapter gridAdapter = new ImageGridAdapter(CommentDetailActivity.this, comment.getSrc_arrays());
            int imageSize = gridAdapter.getImageSize();
            int containerHeight = 0;
            if (comment.getSrc_arrays().size() <= 3) {
                containerHeight = imageSize;
            } else if (comment.getSrc_arrays().size() > 3 && comment.getSrc_arrays().size() <= 6) {
                containerHeight = imageSize * 2 + DensityUtils.dpToPx(CommentDetailActivity.this, 5);
            } else if (comment.getSrc_arrays().size() > 6 && comment.getSrc_arrays().size() <= 9) {
                containerHeight = imageSize * 3 + DensityUtils.dpToPx(CommentDetailActivity.this, 5) * 2;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, containerHeight);
            imageGrid.setLayoutParams(lp);
            imageGrid.setAdapter(gridAdapter);
            // The click listener receives the URLs in grid order, so a tapped position picks the
            // matching image.
            imageGrid.setOnItemClickListener(new ImageItemClickListener(CommentDetailActivity.this, getImageUrls()));
        } else {
            imageGrid.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters: views and the header must exist before the first request, and the comment
     * extra must be read before initData uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        initViews();
        initListeners();
        initData();
    }
}
