/*
 * Stores the push switch as a boolean preference and enables or disables BaseApp.pushAgent to
 * match the switch.
 */
package com.fenrora.cellar.activity;

import android.widget.CompoundButton;

import com.fenrora.cellar.base.BaseApp;
import com.fenrora.cellar.api.AppPrefs;

class PushSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    PushSwitchCheckListener(SettingActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When there is no pushAgent, the change is neither stored nor applied. The preference is
        // written before the agent is toggled.
        if (BaseApp.pushAgent != null) {
            AppPrefs.putBoolean("umengpush", isChecked);
            if (isChecked) {
                BaseApp.pushAgent.enable();
            } else {
                BaseApp.pushAgent.disable();
            }
        }
    }
}
