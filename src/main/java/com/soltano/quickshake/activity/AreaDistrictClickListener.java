/*
 * Final step of the area picker: a district tap stores selectedDistrict and returns the chosen
 * province, city and district to the caller as RESULT_OK extras, then closes the activity.
 */
package com.soltano.quickshake.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltano.quickshake.model.AreaModel;

class AreaDistrictClickListener implements AdapterView.OnItemClickListener {
    final AreaActivity activity;
    
    
    AreaDistrictClickListener(AreaActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        AreaModel area = (AreaModel) activity.districtAdapter.getItem(position);
        Intent intent = new Intent();
        activity.selectedDistrict = area;
        intent.putExtra("province", activity.selectedProvince);
        intent.putExtra("city", activity.selectedCity);
        // The key is spelled "districe", and callers must read that exact key.
        intent.putExtra("districe", activity.selectedDistrict);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
