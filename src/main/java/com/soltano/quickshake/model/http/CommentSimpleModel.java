/*
 * Describes one posted item with its author, its counters and three nested lists: praise images,
 * source images and replies. Its parcel layout is eleven strings followed by three typed lists,
 * and each list is rebuilt through its element type's CREATOR. ImageUrlModel and ReplySimpleModel
 * must therefore be Parcelable themselves, with stable read and write orders. The empty
 * constructor supports setter-based filling, and the Parcel constructor restores an instance
 * written by writeToParcel.
 */
package com.soltano.quickshake.model.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommentSimpleModel implements Parcelable {
    /**
     * The counters reply_count and praise_count are strings, not ints, so changing them means
     * parsing the value and formatting it again.
     */
    private String reply_count;// 回复数量
    private String praise_count;// 赞数量
    private String talkid;// 照片Id
    private String title;// 照片标题
    private String content;// 照片内容
    private String nick_name;// 用户昵称
    private String face_url;// 用户头像
    private String agent;// 终端Id
    private String time;// 时间戳
    /**
     * commentid and comment_user_id are the tenth and eleventh strings in the parcel layout, right
     * after time.
     */
    private String commentid;
    private String comment_user_id;
    private ArrayList<ImageUrlModel> praise_arrays;// 赞图片列表
    private ArrayList<ImageUrlModel> src_arrays;// 照片原图列表
    private ArrayList<ReplySimpleModel> comment_arrays;// 回复列表信息

    public CommentSimpleModel() {
    }

    /**
     * The order is fixed: the eleven strings first, then praise_arrays and src_arrays as
     * ImageUrlModel lists, then comment_arrays as a ReplySimpleModel list. Because the two
     * ImageUrlModel lists share a type, swapping their order in only one method would still parse
     * without error but would exchange the praise images with the source images.
     */
    protected CommentSimpleModel(Parcel in) {
        reply_count = in.readString();
        praise_count = in.readString();
        talkid = in.readString();
        title = in.readString();
        content = in.readString();
        nick_name = in.readString();
        face_url = in.readString();
        agent = in.readString();
        time = in.readString();
        commentid = in.readString();
        comment_user_id = in.readString();
        praise_arrays = in.createTypedArrayList(ImageUrlModel.CREATOR);
        src_arrays = in.createTypedArrayList(ImageUrlModel.CREATOR);
        comment_arrays = in.createTypedArrayList(ReplySimpleModel.CREATOR);
    }

    /**
     * This public static CREATOR is what Parcel, and other classes' createTypedArrayList calls,
     * use to rebuild CommentSimpleModel instances.
     */
    public static final Creator<CommentSimpleModel> CREATOR = new Creator<CommentSimpleModel>() {
        @Override
        public CommentSimpleModel createFromParcel(Parcel in) {
            return new CommentSimpleModel(in);
        }

        @Override
        public CommentSimpleModel[] newArray(int size) {
            return new CommentSimpleModel[size];
        }
    };

    public String getAgent() {
        return agent;
    }

    public ArrayList<ReplySimpleModel> getComment_arrays() {
        return comment_arrays;
    }

    public String getComment_user_id() {
        return comment_user_id;
    }

    public String getCommentid() {
        return commentid;
    }

    public String getContent() {
        return content;
    }

    public String getFace_url() {
        return face_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public ArrayList<ImageUrlModel> getPraise_arrays() {
        return praise_arrays;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public String getReply_count() {
        return reply_count;
    }

    public ArrayList<ImageUrlModel> getSrc_arrays() {
        return src_arrays;
    }

    public String getTalkid() {
        return talkid;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setComment_arrays(ArrayList<ReplySimpleModel> comment_arrays) {
        this.comment_arrays = comment_arrays;
    }

    public void setComment_user_id(String comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPraise_arrays(ArrayList<ImageUrlModel> praise_arrays) {
        this.praise_arrays = praise_arrays;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public void setSrc_arrays(ArrayList<ImageUrlModel> src_arrays) {
        this.src_arrays = src_arrays;
    }

    public void setTalkid(String talkid) {
        this.talkid = talkid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeTypedList writes the list size, or -1 for a null list, followed by each element's
     * own parcel data. As a result, a null list round-trips as null and an empty list as empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reply_count);
        dest.writeString(praise_count);
        dest.writeString(talkid);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(nick_name);
        dest.writeString(face_url);
        dest.writeString(agent);
        dest.writeString(time);
        dest.writeString(commentid);
        dest.writeString(comment_user_id);
        dest.writeTypedList(praise_arrays);
        dest.writeTypedList(src_arrays);
        dest.writeTypedList(comment_arrays);
    }
}
