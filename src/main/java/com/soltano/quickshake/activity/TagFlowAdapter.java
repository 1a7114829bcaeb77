/*
 * Builds the views for the full tag set in the flow layout. Each tag name is inflated into a
 * single TextView item, using the activity reached through the owning handler.
 */
package com.soltano.quickshake.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class TagFlowAdapter extends TagAdapter<String> {

    final ChoiceInterestHandler parentHandler;

    TagFlowAdapter(ChoiceInterestHandler parentHandler, List<String> datas) {
        super(datas);
        this.parentHandler = parentHandler;
    }

    @Override
    public View getView(FlowLayout parent, int position, String t) {

        // The layout is inflated with attachToRoot set to false. The parent layout supplies layout
        // params, and FlowLayout adds the view itself.
        View view = LayoutInflater.from(parentHandler.activity).inflate(R.layout.item_flow_interest, parentHandler.activity.allTagLayout, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag_name);
        tv.setText(t);

        return view;
    }
}
