/*
 * Receives item-row taps from MyRedAdapter, with an index into its item list that excludes the
 * header.
 */
package com.soltano.quickshake.adapter;

import android.view.View;

public interface OnRedItemClickListener {

    void onItemClick(View view,int position);
}
