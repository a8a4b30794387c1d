package com.fenrora.cellar.activity;

import com.fenrora.cellar.view.RegionPickerDialog;

class AddressMgSelectListener implements RegionPickerDialog.RegionSelectedListener {
    final AddressMgActivity activity;

    AddressMgSelectListener(AddressMgActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRegionSelected(String p, String c, String d) {
        activity.provinceText.setText(p);
        activity.cityText.setText(c);
        activity.districtText.setText(d);
    }
}
