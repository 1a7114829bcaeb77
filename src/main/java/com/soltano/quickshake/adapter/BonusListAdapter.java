/*
 * Shows bonus entries as fixed-height rows with a cover image, a title, an optional message, send
 * counts, capped comment, share and praise counts, and a status badge. Rows are recycled through a
 * BonusViewHolder kept in the view tag. Every field is rewritten on each bind, so nothing carries
 * over from the row's earlier use. Taps on a row's shake and shop areas go to a
 * BonusItemClickListener, which reads this adapter's list and context.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.BonusListModel;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * <p/>
 * 领取列表adapter
 */
public class BonusListAdapter extends BaseAdapter {

    /**
     * Package-visible so BonusItemClickListener can look up the tapped bonus; it is the caller's
     * list, held by reference.
     */
    ArrayList<BonusListModel> list;

    Context context;

    private ImageLoader imageLoader;

    public BonusListAdapter(Context context, ArrayList<BonusListModel> list) {

        this.context = context;

        this.list = list;

        this.imageLoader = ImageLoaderHelper.getImageLoader(context);
    }

    /**
     * Appends a further page of bonuses to the end and redraws; existing positions stay the same.
     */
    public void addItems(ArrayList<BonusListModel> data) {

        list.addAll(data);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        View view;
        BonusViewHolder holder;

        if (convertView == null) {

            // Inflated without a parent, so the layout params are set explicitly at the end of
            // getView.
            view = LayoutInflater.from(context).inflate(R.layout.listview_redpaper_in_home_item, null);
            holder = new BonusViewHolder(this, view);

            view.setTag(holder);
        } else {

            view = convertView;
            holder = (BonusViewHolder) view.getTag();
        }

        BonusListModel bonus = list.get(position);

        holder.titleText.setText(bonus.getTitle());

        // Both branches set visibility, because a recycled row may have hidden or shown the
        // message before.
        if (!TextUtils.isEmpty(bonus.getMsg())) {
            holder.msgText.setVisibility(View.VISIBLE);
            holder.msgText.setText(bonus.getMsg());
        } else {
            holder.msgText.setVisibility(View.GONE);
        }

        holder.countText.setText("已送出：" + bonus.getSend_count() + "份     共：" + bonus.getAll_count() + "份");

        // A literal "null" string is treated like a missing image and falls back to the default
        // avatar.
        if (!TextUtils.isEmpty(bonus.getImg_url()) && !"null".equals(bonus.getImg_url())) {
            this.imageLoader.displayImage(bonus.getImg_url(), holder.image, ImageLoaderHelper.createRoundedDisplayOptions());
        } else {
            holder.image.setImageResource(R.mipmap.avatar);
        }

        // Counts above 99 show as "99+": 150 gives "99+", while 99 gives "99".
        if (bonus.getComment_count() > 99) {
            holder.commentText.setText("99+");
        } else {
            holder.commentText.setText("" + bonus.getComment_count());
        }

        if (bonus.getShare_count() > 99) {
            holder.shareText.setText("99+");
        } else {
            holder.shareText.setText("" + bonus.getShare_count());
        }

        if (bonus.getPraise_count() > 99) {
            holder.praiseText.setText("99+");
        } else {
            holder.praiseText.setText("" + bonus.getPraise_count());
        }

        // A new listener on each bind captures the current position, so a recycled row never acts
        // on the bonus it showed earlier.
        BonusItemClickListener listener = new BonusItemClickListener(this, position);

        holder.shakeRow.setOnClickListener(listener);
        holder.shopRow.setOnClickListener(listener);

        CommonUtil.setStatusBackground(bonus.getStatus(), holder.statusView);

        int height = DensityUtils.dip2px(context, 140.0F);

        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

        return view;
    }
}
