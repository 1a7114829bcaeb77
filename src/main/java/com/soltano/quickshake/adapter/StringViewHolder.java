/*
 * Holds the text view of one string row, looked up once per inflated row and reused through the
 * row's tag.
 */
package com.soltano.quickshake.adapter;

import android.view.View;
import android.widget.TextView;

import com.soltano.quickshake.R;

class StringViewHolder {
    final StringListAdapter adapter;
    TextView textView;


    public StringViewHolder(StringListAdapter adapter, View v) {
        this.adapter = adapter;
        this.textView = (TextView) v.findViewById(R.id.text);
    }
}
