/*
 * Lists who received shares of a red packet, one fixed-height row per entry with avatar, nickname,
 * time, amount and a best-luck tag for the top entry. Rows are recycled through a
 * RedPaperHolderViewHolder in the view tag. Every field is rewritten on each bind.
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
import com.soltano.quickshake.model.RedPaperHolderModel;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.ImageLoaderHelper;

import java.util.ArrayList;

public class RedPaperHolderAdapter extends BaseAdapter {

    public RedPaperHolderAdapter(Context context, ArrayList<RedPaperHolderModel> list, int type) {

        this.context = context;
        this.items = list;
        this.type = type;
        this.imageLoader = ImageLoaderHelper.getImageLoader(context);
    }

    private int type = 0;

    private Context context;

    private ArrayList<RedPaperHolderModel> items;

    private ImageLoader imageLoader;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;

        RedPaperHolderViewHolder holder;

        if (convertView == null) {

            view = LayoutInflater.from(context).inflate(R.layout.listview_redpaper_item, null);
            holder = new RedPaperHolderViewHolder(this, view);
            view.setTag(holder);
        } else {

            view = convertView;
            holder = (RedPaperHolderViewHolder) view.getTag();
        }

        RedPaperHolderModel item = items.get(position);

        // Falls back to the bundled avatar when no face url is given, replacing any image left
        // from the row's earlier use.
        if (!TextUtils.isEmpty(item.getFace_url())) {

            this.imageLoader.displayImage(item.getFace_url(), holder.avatar);

        } else {
            holder.avatar.setImageResource(R.mipmap.avatar);
        }

        holder.nickText.setText(item.getNick_name());

        holder.timeText.setText(item.getTime());

        holder.moneyText.setText(item.getMoney());

        // Only the exact string "1" marks the best-luck entry; any other value hides the tag.
        if (item.getTop().equals("1")) {
            holder.topTag.setText("手气最佳");
            holder.topTag.setVisibility(View.VISIBLE);
        } else {
            // Clears the text and hides the tag, so a recycled row does not keep a tag from its
            // earlier entry.
            holder.topTag.setText("");
            holder.topTag.setVisibility(View.GONE);
        }

        // Row height from DensityUtils.dip2px for 66, applied on each bind because the row was
        // inflated without a parent.
        int height = DensityUtils.dip2px(context, 66.0F);

        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

        return view;
    }
}
