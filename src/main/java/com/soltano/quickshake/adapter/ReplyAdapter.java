/*
 * Shows replies as rows from a layout resource chosen by the caller; that layout needs a TextView
 * with id content. Each row is rendered as HTML: the replier's nick name in blue, then " 回复 " and
 * the target's nick name when one exists, then a full-width colon and the content. getItemHeight
 * builds a row through getView and measures it, so a caller can size a container from the row
 * heights. addReplies and prependReply change the shared list and then notify the view.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.base.util.Logger;
import com.soltano.quickshake.model.http.ReplySimpleModel;
import com.soltano.quickshake.util.DensityUtils;

import java.util.ArrayList;

public class ReplyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ReplySimpleModel> replies;
    private int layoutResId;

    public ReplyAdapter(Context context, ArrayList<ReplySimpleModel> replies, int layoutResId) {
        this.context = context;
        this.replies = replies;
        this.layoutResId = layoutResId;
    }

    /**
     * Any convertView passed in is rebound to this position.
     */
    public int getItemHeight(int position, View convertView, ViewGroup parent) {
        View view = getView(position, convertView, parent);

        Logger.log("getItemHeight", view + "");
        if (view != null) {
            try {
                // A spec of 0 is MeasureSpec.UNSPECIFIED in both axes, so this yields the row's
                // natural height with no width limit.
                view.measure(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
                // On a measuring error, and when getView gives null, the result is 30 dp converted
                // to pixels.
                return DensityUtils.dip2px(context, 30);
            }
            return view.getMeasuredHeight();
        } else {
            return DensityUtils.dip2px(context, 30);
        }
    }


    public void prependReply(ReplySimpleModel newReply) {
        replies.add(0, newReply);

        this.notifyDataSetChanged();
    }

    public void addReplies(ArrayList<ReplySimpleModel> replies) {
        // Appends after the existing replies. Only the elements are added, so later changes to the
        // argument list do not reach the adapter.
        this.replies.addAll(replies);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder = new ReplyViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }
        ReplySimpleModel reply = replies.get(position);
        holder.contentView.setText(reply.getContent());

        // For example, nick "A", target "B" and content "hi" render as "A 回复 B：hi", with A and B
        // in #3399ff.
        if (!TextUtils.isEmpty(reply.getComment_nick_name())) {
            String sourceString = "<a >"
                    + "<font color=\"#3399ff\">" + reply.getNick_name()
                    + "</font></a>" + "<a" + ">" + " 回复 " + "</a>" + "<a >"
                    + "<font color=\"#3399ff\">" + reply.getComment_nick_name()
                    + "</font></a>" + "<a" + "" + ">：" + reply.getContent() + "" + "</a>";
            holder.contentView.setText(Html.fromHtml(sourceString));
        } else {
            // With no target nick name, the same inputs render as "A：hi".
            String sourceString = "<a >"
                    + "<font color=\"#3399ff\">" + reply.getNick_name()
                    + "</font></a>" + "<a" + "" + ">：" + reply.getContent() + "" + "</a>";
            holder.contentView.setText(Html.fromHtml(sourceString));
        }
        return convertView;
    }
}
