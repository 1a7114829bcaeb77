/*
 * Shows a ranking as fixed-height rows with avatar, user name, amount and rank number, where the
 * rank is the list position plus one. Rows are recycled through a RankingViewHolder in the view
 * tag. Each bind resets the avatar and the badge, so recycled rows show no stale data.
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
import com.soltano.quickshake.model.http.RankingModel;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.ImageLoaderHelper;

import java.util.ArrayList;

public class RankingListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Expected in rank order, since row order alone gives each entry its number.
     */
    private ArrayList<RankingModel> rankings;

    private ImageLoader imageLoader;

    public RankingListAdapter(Context context, ArrayList<RankingModel> list) {

        this.context = context;

        this.rankings = list;

        this.imageLoader = ImageLoaderHelper.getImageLoader(context);
    }

    @Override
    public int getCount() {
        return rankings.size();
    }

    @Override
    public Object getItem(int position) {
        return rankings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        View view;

        RankingViewHolder holder;

        if (convertView == null) {

            // Inflated without a parent, so the row height is set explicitly below.
            view = LayoutInflater.from(context).inflate(R.layout.listview_ranking_item, null);
            holder = new RankingViewHolder(this, view);
            view.setTag(holder);

        } else {

            view = convertView;
            holder = (RankingViewHolder) view.getTag();
        }

        RankingModel ranking = rankings.get(position);

        holder.nameText.setText(ranking.getUsrname());

        // The amount is shown with the 元 unit appended.
        holder.amountText.setText(ranking.getAmount() + "元");

        if (!TextUtils.isEmpty(ranking.getAvatar())) {
            imageLoader.displayImage(ranking.getAvatar(), holder.avatar,ImageLoaderHelper.createDefaultDisplayOptions());
        } else {
            holder.avatar.setImageResource(R.mipmap.avatar);
        }

        // The top three get a distinct badge
        if (position < 3) {

            // Positions 0 to 2 are ranks 1 to 3. For example, position 2 shows "3" on this badge,
            // while position 3 shows "4" on the other one.
            holder.rankText.setBackgroundResource(R.mipmap.text_red_bg);
        } else {

            // Set in both branches, because a recycled top-three row would otherwise keep its
            // badge.
            holder.rankText.setBackgroundResource(R.mipmap.praise_bg);
        }

        holder.rankText.setText("" + (position + 1));

        // Row height from DensityUtils.dip2px for 80, reapplied on each bind.
        int height = DensityUtils.dip2px(context, 80.0F);

        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

        return view;
    }
}
