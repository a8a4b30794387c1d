/*
 * Copies the province, city and district chosen in a RegionPickerDialog into the matching text
 * views of AddressMgActivity, replacing whatever those views showed before.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.view.RegionPickerDialog;

class AddressMgSelectListener implements RegionPickerDialog.RegionSelectedListener {
    final AddressMgActivity activity;

    AddressMgSelectListener(AddressMgActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRegionSelected(String province, String city, String district) {
        activity.provinceText.setText(province);
        activity.cityText.setText(city);
        activity.districtText.setText(district);
    }
}
