/*
 * Lists the user's received red packets in a RecyclerView, with one summary header followed by one
 * row per item. Position 0 is the header, filled from the logged-in user in AppState and the
 * MyRedModel totals; position n for n ≥ 1 shows items[n - 1]. Both kinds of row use
 * MyRedViewHolder. Item taps reach an optional OnRedItemClickListener through MyRedClickListener.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.MyRedItemModel;
import com.soltano.quickshake.model.http.MyRedModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.ImageLoaderHelper;

import java.util.ArrayList;

public class MyRedAdapter extends RecyclerView.Adapter {

    private MyRedModel redPacket;
    private ArrayList<MyRedItemModel> items;
    private Context context;

    private ImageLoader imageLoader;

    public MyRedAdapter(Context context, MyRedModel redPacket, ArrayList<MyRedItemModel> items) {
        this.context = context;
        this.redPacket = redPacket;
        this.imageLoader = ImageLoaderHelper.getImageLoader(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty item list still shows one row.
        return items.size() + 1;
    }

    // Type 1 is the header row, type 2 an item row
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder comes from inflateViewHolder, so the cast holds.
        bindMyRedViewHolder((MyRedViewHolder) holder,position);
    }

    public void bindMyRedViewHolder(MyRedViewHolder holder, int position) {

        // Switches on the holder's view type, which getItemViewType derived from the position.
        switch (holder.getItemViewType()) {

            case 1:

                holder.nickText.setText(AppState.loginUser.getNick_name());

                if (!TextUtils.isEmpty(AppState.loginUser.getFace_url())) {
                    imageLoader.displayImage(AppState.loginUser.getFace_url(), holder.avatar);
                } else {
                    holder.avatar.setImageResource(R.mipmap.avatar);
                }

                // 等级背景
                int level = Integer.valueOf(CommonUtil.findLevel(AppState.loginUser.getPoint(), AppState.levels).getId());
                // level is the numeric id of the level CommonUtil.findLevel picks for the user's
                // points from AppState.levels; Integer.valueOf above throws NumberFormatException
                // on a non-numeric id.
                CommonUtil.setLevelBackground(level, holder.levelView);

                // 总金额
                holder.totalAmountText.setText(redPacket.getTotal_amount());

                // 共收到
                String count = "<a ><font color=\"#ffffff\">收到红包: </font></a><a ><font color=\"#f1e08d\">" + redPacket.getBonus_num() + "</font></a><a><font color=\"#ffffff\">个</a>";
                // Html.fromHtml turns the markup into styled text, with the label and unit in
                // white and the count in the second colour; a bonus_num of 12 shows a highlighted
                // 12.
                holder.bonusCountText.setText(Html.fromHtml(count));

                // 手气最佳
                String best = "<a ><font color=\"#ffffff\">手气最佳: </font></a><a ><font color=\"#f1e08d\">" + redPacket.getGood_num() + "</font></a><a><font color=\"#ffffff\">次</a>";
                holder.bestCountText.setText(Html.fromHtml(best));

                break;

            case 2:

                // The listener is attached at bind time only if one is already set, so a listener
                // set later reaches only rows bound after that.
                if (itemClickListener != null) {
                    holder.itemLayout.setOnClickListener(new MyRedClickListener(this, holder));
                }

                // Shifts by one to skip the header: position 1 reads items[0].
                MyRedItemModel item = items.get(position - 1);

                holder.nameText.setText(item.getBonusname());

                holder.timeText.setText(item.getCreatetime());

                holder.amountText.setText("+" + item.getAmount());

                break;
        }
    }

    /**
     * Read by MyRedClickListener at tap time; while it is null, item rows get no click handler.
     */
    OnRedItemClickListener itemClickListener;

    public void setItemClickListener(OnRedItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Picks the header or item layout by type. Inflating with the parent and false gives the row
     * RecyclerView layout params without attaching it.
     */
    public MyRedViewHolder inflateViewHolder(ViewGroup parent, int type) {

        View view = null;

        switch (type) {

            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.header_listview_my_red, parent, false);
                break;

            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.listview_myred_item, parent, false);
                break;
        }

        return new MyRedViewHolder(this, view);
    }
}
