/*
 * Base activity for the app's screens. onCreate hides the title bar, locks portrait, injects views
 * through xUtils, records itself as AppContext's current activity and registers in BaseApp's
 * activity registry; finish unregisters it. Progress display goes to the shared LoadingHelper.
 * Page tracking runs only when a subclass returns true from isTrackingEnabled.
 */
package com.fenrora.cellar.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.EventLog;
import android.view.Window;

import com.fenrora.cellar.api.LoadingHelper;
import com.fenrora.cellar.titlebar.PageTracker;

import org.xutils.x;

public class BaseFragmentActivity extends FragmentActivity implements ProgressView {
    private PageTracker pageTracker;

    public boolean isTrackingEnabled() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void showProgress() {
        LoadingHelper.getInstance().show();
    }

    @Override
    public void hideProgress() {
        LoadingHelper.getInstance().dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 锁定竖屏
        super.onCreate(savedInstanceState);

        // Set again in onResume so the current activity follows whichever screen is in front.
        AppContext.setCurrentActivity(this);

        // inject ui views to activity
        x.view().inject(this);

        if (isTrackingEnabled())
        {
            if (pageTracker == null) {
                pageTracker = new PageTracker();
            }

            pageTracker.attach(this);
        }

        BaseApp.getActivityRegistry().get(BaseApp.keyOf(this));
        // Registering lets finishAll and finishOthers close this screen later.
        BaseApp.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppContext.setCurrentActivity(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    public void onLogEvent(EventLog.Event event) {

    }

    @Override
    protected void onDestroy() {
        if (isTrackingEnabled()) {
            // Checks the same flag as onCreate, so the tracker created there exists here.
            pageTracker.detach(this);

        }
        // Dismisses the shared loader so it does not outlive this screen.
        LoadingHelper.getInstance().dismissAndReset();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void finish()
    {
        // Unregisters before finishing, which is why BaseApp's finish loops iterate over copies.
        AppEnter.unregister(this);

        super.finish();

    }

}
