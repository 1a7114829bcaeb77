/*
 * Binds community comments to a RecyclerView, one item_comment row per comment, and owns the state
 * its helper listeners share. The package-private fields (comments, context, bonusId, commentType,
 * fragment, the click throttle and pendingPosition) are read and written directly by
 * CommentActionClickListener, CommentItemClickListener and CommentLikeCallback. A like goes out
 * through likeComment on apiClient, and its callback uses pendingPosition to update the comment
 * and refresh the list. Each bind rebuilds the praise avatars, reply list and image grid from the
 * comment, because holders are reused across rows.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.base.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.fragment.CommunityReplyFragment;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.CommentSimpleModel;
import com.soltano.quickshake.model.http.ImageUrlModel;
import com.soltano.quickshake.ui.CircleImageView;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.ImageLoaderHelper;

import java.util.ArrayList;

public class CommunityCommentAdapter extends RecyclerView.Adapter {

    CommunityReplyFragment fragment;
    ArrayList<CommentSimpleModel> comments;
    Context context;
    /**
     * Type 1 hides the like and reply controls in every row; the value is also passed to the
     * detail screen as "type".
     */
    int commentType;
    private ImageLoader imageLoader;
    String bonusId = "";
    boolean isClicking = false;
    long lastClickTime = 0;
    /**
     * The row waiting for a like result; it stays -1 until the first like tap.
     */
    int pendingPosition = -1;
    private HttpClient apiClient;
    /**
     * This field is set before the constructor body runs, so apiClient can be built with it.
     */
    private ResponseListener likeCallback = new CommentLikeCallback(this);

    public CommunityCommentAdapter(Context context, ArrayList<CommentSimpleModel> comments, CommunityReplyFragment fragment, int type) {
        this.context = context;
        this.comments = comments;
        imageLoader = ImageLoaderHelper.getImageLoader(context);
        apiClient = new HttpClient(likeCallback);
        commentType = type;

        this.fragment = fragment;
    }

	public Object getItem(int position){
		return comments.get(position);
	}

    /**
     * Nothing is sent unless checkLogin passes. The URL carries the user id, the comment's talkid
     * and the signed query, and the request uses id 0, which CommentLikeCallback matches.
     */
    void likeComment(int position) {
        if (CommonUtil.checkLogin(context)) {
            String url = ApiConfig.baseUrl + "/api/talk/" + "laud?" + "userid="+AppState.loginUser.getUserid()+"&talkid="+comments.get(position).getTalkid()+ApiConfig.buildSignedQuery();
            Logger.log("url", url);
            apiClient.get(url, 0);
        }
    }

    /**
     * Turns the comment's image models into URL strings in the same order, so a grid cell index is
     * also an index into this list.
     */
    final ArrayList<String> getImageUrls(int position) {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < comments.get(position).getSrc_arrays().size(); i++) {
            ImageUrlModel imageUrlModel = comments.get(position).getSrc_arrays().get(i);
            urls.add(imageUrlModel.getImg_url());
        }
        return urls;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((CommunityCommentViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void bindView(CommunityCommentViewHolder holder, int position) {
        CommentSimpleModel comment = comments.get(position);
        // An empty or missing face URL falls back to the default avatar, so a reused holder does
        // not keep the previous row's image.
        if (!TextUtils.isEmpty(comment.getFace_url())) {
            imageLoader.displayImage(comment.getFace_url(), holder.avatar, ImageLoaderHelper.createDefaultDisplayOptions());
        } else {
            holder.avatar.setImageResource(R.drawable.avatar_default);
        }

        if (!TextUtils.isEmpty(comment.getTitle())) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(comment.getTitle());
        } else {
            holder.titleText.setVisibility(View.GONE);
        }


        holder.nickNameText.setText(comment.getNick_name());
        holder.timeText.setText(comment.getTime());
        holder.sourceText.setText("来自于: " + comment.getAgent());
        holder.contentText.setText(comment.getContent());
        if (comment.getPraise_arrays() != null && comment.getPraise_arrays().size() > 0) {
            holder.praiseContainer.setVisibility(View.VISIBLE);
            // Clears avatars added by an earlier bind of this holder; without this they would pile
            // up on each rebind.
            holder.praiseContainer.removeAllViews();
            for (int i = 0; i < comment.getPraise_arrays().size(); i++) {
                CircleImageView circleImageView = new CircleImageView(context);
                // Each liker avatar is a 30dp square with a 10px right margin.
                int size = DensityUtils.dpToPx(context, 30.0F);
                LayoutParams avatarParams = new LayoutParams(size, size);
                avatarParams.setMargins(0, 0, 10, 0);
                circleImageView.setLayoutParams(avatarParams);
                String imgUrl = comment.getPraise_arrays().get(i).getImg_url();
                if (!TextUtils.isEmpty(imgUrl)) {
                    imageLoader.displayImage(imgUrl, circleImageView, ImageLoaderHelper.createDefaultDisplayOptions());
                } else {
                    circleImageView.setImageResource(R.drawable.avatar_default);
                }
                holder.praiseContainer.addView(circleImageView);
            }

            //赞的总数
            TextView countText = new TextView(context);
            countText.setText(comment.getPraise_count());

            countText.setBackgroundResource(R.drawable.text_view_bg);
            int size = DensityUtils.dpToPx(context, 30.0F);
            LayoutParams layoutParams = new LayoutParams(size, size);
            countText.setGravity(Gravity.CENTER);
            countText.setSingleLine();
            // Counts longer than four characters shrink the text to fit the 30dp badge: the size
            // is divided by the text length plus one and passed as sp. For example, at 90px the
            // count "12345" gets 90 / 6 = 15.
            if ((countText.getText().toString()).length() > 4) {
                countText.setTextSize(size/(countText.getText().toString().length() + 1));
            }

            countText.setTextColor(0xffffffff);
            countText.setLayoutParams(layoutParams);
            holder.praiseContainer.addView(countText);

        } else {
            holder.praiseContainer.setVisibility(View.GONE);
        }

        // comment_arrays must not be null here, because its size is read directly. The reply
        // ListView sits inside a RecyclerView row, so its height is set to the sum of each reply's
        // height from ReplyAdapter.getItemHeight, which shows all replies without inner scrolling.
        if (comment.getComment_arrays().size() > 0) {
            holder.commentList.setVisibility(View.VISIBLE);
            ReplyAdapter replyAdapter = new ReplyAdapter(context, comment.getComment_arrays(), R.layout.item_reply_detail);
            holder.commentList.setOnItemClickListener(new CommentItemClickListener(this, position));
            int totalHeight = 0;
            for (int i = 0; i < replyAdapter.getCount(); i++) {
                totalHeight += replyAdapter.getItemHeight(i, null, holder.commentList);
            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, totalHeight);
            int padding = DensityUtils.dpToPx(context, 10.0F);
            layoutParams.setMargins(0, padding, 0, padding);
            holder.commentList.setLayoutParams(layoutParams);
            holder.commentList.setAdapter(replyAdapter);
        } else {
            holder.commentList.setVisibility(View.GONE);
        }

        // The grid's clickable, pressed, enabled and focusable states are set in both branches,
        // because a reused holder keeps whatever the last bind left.
        if (comment.getSrc_arrays() == null || comment.getSrc_arrays().size() == 0) {
            holder.imageGrid.setVisibility(View.GONE);
            holder.imageGrid.setClickable(false);
            holder.imageGrid.setPressed(false);
            holder.imageGrid.setEnabled(false);
            holder.imageGrid.setFocusable(false);
        } else {
            holder.imageGrid.setVisibility(View.VISIBLE);
            holder.imageGrid.setHorizontalSpacing(DensityUtils.dpToPx(context, 5.0F));
            holder.imageGrid.setVerticalSpacing(DensityUtils.dpToPx(context, 5.0F));
            ImageGridAdapter adapter = new ImageGridAdapter(context, comment.getSrc_arrays());
            int imageSize = adapter.getImageSize();
            // grid height grows by one row per three images
            int height = 0;
            // At density 2 a 74dp cell is 148px and the gap is 10px, so five images give a height
            // of 148 * 2 + 10 = 306px. More than nine images leave the height at 0.
            if (comment.getSrc_arrays().size() <= 3) {
                height = imageSize;
            } else if (comment.getSrc_arrays().size() > 3 && comment.getSrc_arrays().size() <= 6) {
                height = imageSize * 2 + DensityUtils.dpToPx(context, 5.0F);
            } else if (comment.getSrc_arrays().size() > 6 && comment.getSrc_arrays().size() <= 9) {
                height = imageSize * 3 + DensityUtils.dpToPx(context, 5.0F) * 2;
            }
            int width = 0;
            // A single image gets a grid two cells wide; two or more images get three cells plus
            // ten 5dp gaps, so at density 2 the width is 148 * 3 + 100 = 544px.
            if (comment.getSrc_arrays().size() == 1) {
                width = imageSize * 2;
            } else if (comment.getSrc_arrays().size() == 2) {
                width = imageSize * 3 + DensityUtils.dpToPx(context, 5.0F) * 10;
            } else if (comment.getSrc_arrays().size() >= 3) {
                width = imageSize * 3 + DensityUtils.dpToPx(context, 5.0F) * 10;
            }
            LayoutParams layoutParams = new LayoutParams(width, height);
            layoutParams.setMargins(0, DensityUtils.dpToPx(context, 14.0F), 0, 0);
            holder.imageGrid.setLayoutParams(layoutParams);
            holder.imageGrid.setClickable(true);
            holder.imageGrid.setPressed(true);
            holder.imageGrid.setEnabled(true);
            holder.imageGrid.setFocusable(true);
            holder.imageGrid.setAdapter(adapter);
            // The viewer receives all of the comment's URLs along with the tapped index.
            holder.imageGrid.setOnItemClickListener(new ImageItemClickListener(context, getImageUrls(position)));
        }

        // Tapping the row body opens the comment detail through the throttled path in
        // CommentActionClickListener.
        holder.detailLayout.setOnClickListener(new CommentActionClickListener(this, position));

        if(commentType==1){
            holder.praiseLayout.setVisibility(View.GONE);
            holder.commentLayout.setVisibility(View.GONE);
        }else {
            // One listener serves both buttons and tells them apart by view id.
            CommentActionClickListener commentActionClickListener = new CommentActionClickListener(this, position);
            holder.praiseLayout.setVisibility(View.VISIBLE);
            holder.praiseLayout.setOnClickListener(commentActionClickListener);
            holder.commentLayout.setVisibility(View.VISIBLE);
            holder.commentLayout.setOnClickListener(commentActionClickListener);
        }
    }

    /**
     * Replaces the comment at position and redraws every row; position must be within the list.
     */
    public void updateComment(CommentSimpleModel comment,int position) {
        comments.set(position, comment);
        notifyDataSetChanged();
    }

	public void addComments(ArrayList<CommentSimpleModel> list){
		// The null check guards only addAll; notifyDataSetChanged runs either way.
		if(comments!=null)
            comments.addAll(list);
        notifyDataSetChanged();
	}

    public CommunityCommentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and every row uses item_comment.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommunityCommentViewHolder(this, view);
    }
}
