/*
 * Saves the new state of the first settings switch as the sound preference through
 * CommonUtil.saveSoundSwitch on every change, so the stored value follows the switch.
 */
package com.soltano.quickshake.activity;

import android.widget.CompoundButton;

import com.soltano.quickshake.util.CommonUtil;

class SettingFirstSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SettingFirstSwitchListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CommonUtil.saveSoundSwitch(activity, isChecked);
    }
}
