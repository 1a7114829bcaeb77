/*
 * Shows a charity total header followed by donation records in a RecyclerView. Position 0 is the
 * header (type 1) and position p is record p - 1 (type 2), so getItemCount is the record count
 * plus one. The header reuses the cash header layout and fills it with the charity icon, a fixed
 * subtitle and the total. It also shows a donate button whose click opens a dialog through
 * DonateClickListener.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.CharityDetailModel;

import java.util.ArrayList;

public class CharityAdapter extends RecyclerView.Adapter {
    private ArrayList<CharityDetailModel> charityDetails;
    private double totalAmount;
    Context context;

    public CharityAdapter(Context context, ArrayList<CharityDetailModel> charityDetails, double amount) {
        this.context = context;
        this.charityDetails = charityDetails;
        this.totalAmount = amount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCharityView((CharityViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Plus one for the header row, so with no records only the header shows.
        return charityDetails.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    public void bindCharityView(CharityViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.iconImage.setImageResource(R.drawable.charity_icon);
                holder.subtitleText.setText("快摇吧公益总额");
                // Printed with default double formatting, so for example 100 shows as "100.0".
                holder.titleText.setText(totalAmount + "");
                holder.donateButton.setVisibility(View.VISIBLE);
                holder.donateButton.setOnClickListener(donateListener);
                break;

            case 2:
                CharityDetailModel detail = charityDetails.get(position - 1);
                holder.nameText.setText(detail.getName());
                holder.timeText.setText(detail.getTime());
                // Every record is shown with a plus sign; unlike the cash list, there is no choice
                // of sign here.
                holder.amountText.setText("+" + detail.getAmount());
                break;

            default:
                break;
        }
    }

    /**
     * One listener instance serves every header bind, and it reacts only to the donate button id.
     */
    private View.OnClickListener donateListener = new DonateClickListener(this);

    public CharityViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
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

        return new CharityViewHolder(this, view);
    }
}
