/*
 * Turns a tap on an item row into an OnRedItemClickListener call carrying the row's index in the
 * item list.
 */
package com.soltano.quickshake.adapter;

import android.view.View;

class MyRedClickListener implements View.OnClickListener {

    MyRedClickListener(MyRedAdapter adapter, MyRedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    final MyRedAdapter adapter;
    final MyRedViewHolder holder;

    @Override
    public void onClick(View view) {
        // The header row takes the first position
        int position = holder.getAdapterPosition() - 1;

        // The position is read at click time, so it follows any move since binding; e.g. adapter
        // position 3 reports 2, its index in items.
        adapter.itemClickListener.onItemClick(holder.itemLayout, position);
    }

}
