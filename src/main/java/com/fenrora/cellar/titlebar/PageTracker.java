/*
 * Wraps UMeng's MobclickAgent session calls: attach maps to onResume and detach to onPause, and
 * the fragment overloads report against the fragment's hosting activity.
 */
package com.fenrora.cellar.titlebar;

import com.fenrora.cellar.base.BaseFragment;
import com.fenrora.cellar.base.BaseFragmentActivity;

/**
 * Reports a page's visit to UMeng analytics: attach when it opens, detach when it closes.
 */
public class PageTracker {

    public void attach(BaseFragmentActivity activity) {
        com.umeng.analytics.MobclickAgent.onResume(activity);
    }

    public void detach(BaseFragmentActivity activity) {
        com.umeng.analytics.MobclickAgent.onPause(activity);
    }

    public void attach(BaseFragment fragment) {
        // getActivity() is null once the fragment is detached, so call this while it is attached.
        com.umeng.analytics.MobclickAgent.onResume(fragment.getActivity());
    }

    public void detach(BaseFragment fragment) {
        com.umeng.analytics.MobclickAgent.onPause(fragment.getActivity());
    }
}
