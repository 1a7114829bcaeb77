/*
 * Saves the new state of the second settings switch as the vibration preference through
 * CommonUtil.saveVibrateSwitch on every change, so the stored value follows the switch.
 */
package com.soltano.quickshake.activity;

import android.widget.CompoundButton;

import com.soltano.quickshake.util.CommonUtil;

class SettingSecondSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SettingSecondSwitchListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CommonUtil.saveVibrateSwitch(activity, isChecked);
    }
}
