/*
 * Shows withdrawal records, one row each, inflated from item_withdrawals_record_list and recycled
 * through a holder in the view tag. String codes in the model choose what is shown: paytype picks
 * the cover icon and status picks the status label. Every row is set to the parent's width and a
 * fixed 80 dp height on each bind, so recycled rows keep that size.
 */
package com.soltano.quickshake.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.WithdrawalsRecordModel;
import com.soltano.quickshake.util.DensityUtils;

import java.util.ArrayList;

public class WithdrawalsRecordAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<WithdrawalsRecordModel> records;

    public WithdrawalsRecordAdapter(Context context, ArrayList<WithdrawalsRecordModel> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WithdrawalsViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_withdrawals_record_list, null);
            holder = new WithdrawalsViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (WithdrawalsViewHolder) convertView.getTag();
        }
        final WithdrawalsRecordModel record = records.get(position);

        // The order id is shown after the label "单号：" (order number).
        holder.orderId.setText("单号：" + record.getOrderid());

        // TextUtils.equals accepts null, so only "2" shows alipay_icon; any other value, null
        // included, shows wx_icon.
        if (TextUtils.equals("2", record.getPaytype())) {
            holder.cover.setBackgroundResource(R.drawable.alipay_icon);
        } else {
            holder.cover.setBackgroundResource(R.drawable.wx_icon);
        }

        holder.createTime.setText(record.getCreatetime());
        holder.amount.setText(record.getAmount());
        // "0" shows awaiting review, "1" transaction complete and "2" withdrawal failed. Any other
        // value leaves the text unchanged, so a recycled row keeps its earlier label.
        if (TextUtils.equals("0", record.getStatus())) {
            holder.statusText.setText("等待审核");
        } else if (TextUtils.equals("1", record.getStatus())) {
            holder.statusText.setText("交易完成");
        } else if (TextUtils.equals("2", record.getStatus())) {
            holder.statusText.setText("提现失败");
        }
        holder.ticketDesc.setText(record.getTicket_des());

        int height = DensityUtils.dip2px(context, 80);
        convertView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height));

        return convertView;
    }
}
