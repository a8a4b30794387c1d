/*
 * Handles the server's reply to a region-data request: it stores the returned version under the
 * "region_version" preference, builds a full URL from the returned path and asks DownloadManager
 * to fetch it into the activity's downloadTarget.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.bean.businessbean.RegionResultBean;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.api.AppPrefs;
import com.fenrora.cellar.manager.download.DownloadManager;

import org.xutils.ex.DbException;

class AddressMgRegionCallback extends ResponseCallback<RegionResultBean> {
    final AddressMgActivity activity;

    AddressMgRegionCallback(AddressMgActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(RegionResultBean regionResultBean) {
        AppPrefs.putString("region_version", regionResultBean.getVersion_id());
        String url;
        if (regionResultBean.getUrl().indexOf("http://") > -1 || regionResultBean.getUrl().indexOf("https://") > -1) {
            url = regionResultBean.getUrl();
        } else {
            url = ApiUrls.getHost() + regionResultBean.getUrl();
        }
        try {
            // System.nanoTime() is appended to the task name so that every download gets a
            // distinct name. A DbException from starting the download is only printed.
            DownloadManager.getInstance().startDownload(url, "appjs_" + System.nanoTime(), activity.downloadTarget, true, false, null);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onFailure(int code, String message) {
        return super.onFailure(code, message);
    }
}
