/*
 * Handles a tap on a city in the area picker. It collects the districts whose pid equals the
 * city's id and shows them on districtList through a new adapter. It records the city as
 * selectedCity, puts its name in the title, then moves the pager one page forward.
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

class AreaCityClickListener implements AdapterView.OnItemClickListener {
    final AreaActivity activity;
    
    AreaCityClickListener(AreaActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaModel area = (AreaModel) activity.cityAdapter.getItem(position);
        ArrayList<AreaModel> data = new ArrayList<AreaModel>();
        
        // Children are searched in AppState.districts by pid, not in AppState.cities.
        for (int i = 0; i < AppState.districts.size(); i++) {
            if (TextUtils.equals(area.getId(), AppState.districts.get(i).getPid())) {
                data.add(AppState.districts.get(i));
            }
        }
        
        activity.selectedCity = area;
        activity.titleView.setText(activity.selectedCity.getName());
        activity.districtAdapter = new AreaListAdapter(activity, data);
        activity.districtList.setAdapter(activity.districtAdapter);
        // tabIndex must move in step with the pager so AreaBackClickListener can step back. A city
        // with no districts still advances, to an empty page.
        activity.tabIndex++;
        activity.viewPager.setCurrentItem(activity.tabIndex);
    }
}
