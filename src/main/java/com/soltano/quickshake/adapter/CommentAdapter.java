/*
 * Binds a list of comment models to rows inflated from item_comment_list. Each recycled row keeps
 * its holder in the view tag, so its child views are looked up only once. The adapter keeps a
 * reference to the caller's list, so prependComment and the list's owner change the same data. For
 * each comment, the avatar comes from the shared image loader when a face URL exists, and
 * otherwise from the bundled avatar drawable.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.CommentSimpleModel;
import com.soltano.quickshake.util.ImageLoaderHelper;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CommentSimpleModel> comments;

    private ImageLoader imageLoader;

    private String label = "";
    /**
     * Stored only so callers can read it back through getType; the binding code never consults it.
     */
    private int type;

    public CommentAdapter(Context context, ArrayList<CommentSimpleModel> comments, int type, String label) {
        this.context = context;
        this.comments = comments;
        // One loader is fetched per adapter and reused by every getView call.
        imageLoader = ImageLoaderHelper.getImageLoader(context);
        this.label = label;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void prependComment(CommentSimpleModel newComment) {
        // Inserting at index 0 shifts every existing comment down one place, so a position read
        // before this call now points at the next item.
        comments.add(0, newComment);

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a prepend changes every row's id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null root, so layout params from the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_list, null);
            holder = new CommentViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        final CommentSimpleModel comment = comments.get(position);

        // A null or empty URL takes the else branch. Setting the default image matters because a
        // recycled row may still show the previous row's avatar.
        if (!TextUtils.isEmpty(comment.getFace_url())) {
            imageLoader.displayImage(comment.getFace_url(), holder.avatar,
                    ImageLoaderHelper.createDefaultDisplayOptions());
        } else {
            holder.avatar.setImageResource(R.drawable.avatar);
        }

        holder.title.setText(comment.getTitle());
        holder.nickName.setText(comment.getNick_name());

        holder.time.setText(comment.getTime());
        // Shows the agent after the prefix "From: ".
        holder.source.setText("来自于: " + comment.getAgent());

        holder.content.setText(comment.getContent());

        return convertView;
    }
}
