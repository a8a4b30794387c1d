/*
 * Caches raw response text in the local database, keyed by request URL, through DatabaseManager
 * using the application supplied by AppContext.
 */
package com.fenrora.cellar.cache;

import com.fenrora.cellar.api.DatabaseManager;
import com.fenrora.cellar.base.AppContext;
import com.fenrora.cellar.bean.dbbean.ResponBean;
import com.fenrora.cellar.util.Logger;

public class ResponseCache extends AppContext {
    /**
     * Looks the URL up first, then updates the existing row or inserts a new one, so each URL
     * keeps a single entry holding the latest text.
     */
    public static void saveResponse(String url, String respstr) {
        ResponBean model = new ResponBean();
        model.setResponstr(respstr);
        model.setUrl(url);

        ResponBean cacheModel=DatabaseManager.getInstance(getApp()).findResponByUrl(url);
        if(cacheModel!=null){
            DatabaseManager.getInstance(getApp()).updateRespon(model);
        }else{
            DatabaseManager.getInstance(getApp()).saveRespon(model);
        }
    }

    public static ResponBean loadResponse(String url) {
        // Returns null when nothing is cached for the URL; a hit is also written to the error log
        // with its text.
        ResponBean cacheModel = DatabaseManager.getInstance(getApp()).findResponByUrl(url);
        if(cacheModel!=null){
            Logger.logError(String.format("cache:%s",cacheModel.getResponstr()));
        }
              return cacheModel;

    }
}
