/*
 * Lists cash records in a RecyclerView under a single balance header. Position 0 is the header
 * (view type 1), and each later position p shows record p - 1 (view type 2), so the item count is
 * always the record list size plus one. onCreateViewHolder inflates a layout per type and wraps it
 * in a CashViewHolder, and onBindViewHolder then fills that holder according to the type it was
 * created for. The balance is fixed at construction, so showing a new value needs a new adapter.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.CashDetailModel;

import java.util.ArrayList;

public class CashDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<CashDetailModel> cashDetails;
    private double balance;

    public CashDetailAdapter(Context context, ArrayList<CashDetailModel> cashDetails, double balance) {
        this.context = context;
        this.cashDetails = cashDetails;
        this.balance = balance;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCashView((CashViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty record list still shows the balance row.
        return cashDetails.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void bindCashView(CashViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                // The double is printed with Java's default formatting, so 12.5 shows as "12.5"
                // and 3 shows as "3.0".
                holder.balanceText.setText(balance + "");
                holder.iconImage.setImageResource(R.drawable.cash_detail_icon);
                break;

            case 2:
                CashDetailModel cashDetail = cashDetails.get(position - 1);
                holder.titleText.setText(cashDetail.getName());
                holder.timeText.setText(cashDetail.getCreatetime());
                // Only action "2" gets a plus sign and the add color; every other value gets a
                // minus sign and the tab text color. For example, amount 5 with action "2" shows
                // "+5", and the same amount with action "1" shows "-5".
                if (cashDetail.getAction().equals("2")) {
                    holder.amountText.setText("+" + cashDetail.getAmount());
                    holder.amountText.setTextColor(context.getResources().getColor(R.color.add_amount_color));
                } else {
                    holder.amountText.setText("-" + cashDetail.getAmount());
                    holder.amountText.setTextColor(context.getResources().getColor(R.color.tab_text_color));
                }
                break;

            default:
                break;
        }
    }

    public CashViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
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

        return new CashViewHolder(this, view);
    }
}
