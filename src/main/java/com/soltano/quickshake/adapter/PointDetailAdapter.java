/*
 * Lists point records in a RecyclerView below a header that shows the total points. Position 0 is
 * the header (type 1) and position p shows record p - 1 (type 2), giving the record count plus one
 * items. It reuses the cash header and record layouts and wraps each view in a RecordViewHolder,
 * which bindPointView fills according to the holder's view type.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.PointDetailModel;

import java.util.ArrayList;

public class PointDetailAdapter extends RecyclerView.Adapter {

    private ArrayList<PointDetailModel> pointDetails;
    private int totalPoints;
    private Context context;

    public PointDetailAdapter(Context context, ArrayList<PointDetailModel> pointDetails, int points) {
        this.context = context;
        this.pointDetails = pointDetails;
        this.totalPoints = points;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPointView((RecordViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so with no records only the total shows.
        return pointDetails.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; this must agree with the position - 1 offset in
        // bindPointView.
        return position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void bindPointView(RecordViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                // The total is an int, so it prints without a decimal part; for example, 250 shows
                // as "250".
                holder.titleText.setText("" + totalPoints);
                holder.icon.setImageResource(R.drawable.point_total_icon);
                break;

            case 2:
                PointDetailModel detail = pointDetails.get(position - 1);
                holder.subtitleText.setText(detail.getName());
                holder.timeText.setText(detail.getCreatetime());
                // Every score is shown with a plus sign, so 10 becomes "+10".
                holder.amountText.setText("+" + detail.getScore());
                break;

            default:
                break;
        }
    }

    public RecordViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_cash_header, parent, false);
                break;

            case 2:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_coin_detail, parent, false);
                break;

            default:
                break;
        }

        return new RecordViewHolder(this, view);
    }
}
