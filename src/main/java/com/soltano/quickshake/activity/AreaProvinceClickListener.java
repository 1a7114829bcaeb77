/*
 * Handles a tap on a province in the area picker. It collects every entry of AppState.cities whose
 * pid equals the province id and shows them on cityList through a new adapter. It records the
 * province as selectedProvince, shows its name as the title and advances the pager one page.
 */
package com.soltano.quickshake.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.soltano.quickshake.adapter.AreaListAdapter;
import com.soltano.quickshake.model.AreaModel;
import com.soltano.quickshake.util.AppState;

import java.util.ArrayList;
import java.util.List;

class AreaProvinceClickListener implements AdapterView.OnItemClickListener {
    final AreaActivity activity;
    
    
    AreaProvinceClickListener(AreaActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaModel area = (AreaModel) activity.provinceAdapter.getItem(position);
        ArrayList<AreaModel> data = new ArrayList<AreaModel>();
        
        // A linear scan in list order; TextUtils.equals also matches two null ids.
        for (int i = 0; i < AppState.cities.size(); i++) {
            if (TextUtils.equals(area.getId(), AppState.cities.get(i).getPid())) {
                data.add(AppState.cities.get(i));
            }
        }
        
        activity.selectedProvince = area;
        activity.titleView.setText(activity.selectedProvince.getName());
        activity.cityAdapter = new AreaListAdapter(activity, data);
        activity.cityList.setAdapter(activity.cityAdapter);
        // Keeps tabIndex equal to the pager page that AreaBackClickListener steps back from.
        activity.tabIndex++;
        activity.viewPager.setCurrentItem(activity.tabIndex);
    }
}
