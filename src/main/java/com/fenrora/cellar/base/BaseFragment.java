/*
 * Base fragment for screens hosted by BaseFragmentActivity. onAttach asserts the host type, and
 * onCreateView inflates the layout through xUtils injection. onViewCreated marks the page visible
 * and attaches a PageTracker. onDestroyView marks the page hidden and detaches the tracker only
 * when shouldTrackPage returns true. The visibility getter and setter are synchronized, so a read
 * from another thread sees the latest value.
 */
package com.fenrora.cellar.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrora.cellar.titlebar.PageTracker;

import junit.framework.Assert;

import org.xutils.x;

public class BaseFragment extends Fragment {
    private BaseFragmentActivity hostActivity;
    private PageTracker pageTracker;
    private boolean visible = false;
    private boolean viewCreated = false;

    public BaseFragment() {}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host of any other type fails here with JUnit's AssertionFailedError.
        Assert.assertTrue(activity.toString() + " must be FragmentBaseActivity!", activity instanceof BaseFragmentActivity);
        hostActivity = (BaseFragmentActivity)activity;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    private synchronized void setPageVisible(boolean visible) {
        this.visible = visible;
    }

    public synchronized boolean isPageVisible() {
        return this.visible;
    }



    /**
     * Hooks that subclasses may override; the defaults return false or do nothing.
     */
    public boolean shouldInjectOnCreate() {
        return false;
    }

    public boolean shouldTrackPage() {
        return false;
    }

    public void onPageCreated() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set before injection so onViewCreated does not inject a second time.
        viewCreated = true;

        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPageVisible(true);

        // Created once and reused when the same fragment's view is recreated.
        if (pageTracker == null) {
            pageTracker = new PageTracker();
        }

        pageTracker.attach(this);

        // inject here only when the view was not created through injection
        if (!viewCreated) {
            // Reached only when a subclass overrides onCreateView without calling this one.
            x.view().inject(this, getView());
        }
    }



    @Override
    public void onDestroyView()
    {
        if (shouldTrackPage()) {
            pageTracker.detach(this);
        }

        // Cleared before super, so isPageVisible is already false while the view is torn down.
        setPageVisible(false);

        super.onDestroyView();
    }
}
