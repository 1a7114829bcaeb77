/*
 * Returns the tapped option to the caller: the adapter item at that position, cast to String, goes
 * in the "str" extra and its index in "position", with RESULT_OK, then the activity closes.
 */
package com.soltano.quickshake.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    
    final ChoiceActivity activity;
    
    ChoiceItemClickListener(ChoiceActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String str = (String) activity.optionAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("str", str);
        intent.putExtra("position", position);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
