/*
 * Reports whether a login token is stored in preferences.
 */
package com.fenrora.cellar.session;

import com.fenrora.cellar.api.AppPrefs;
import com.fenrora.cellar.api.ShareManager;
import com.fenrora.cellar.base.AppContext;
import com.fenrora.cellar.util.StringUtils;

public class LoginChecker extends AppContext {

    //if user has logined,return true;
    public static boolean isLoggedIn(){
        ShareManager.getInstance();
        String strToken = AppPrefs.getString("logined_token", "");

        // A missing token falls back to the empty string, which gives false.
        return(StringUtils.isNotEmpty(strToken));
    }
}
