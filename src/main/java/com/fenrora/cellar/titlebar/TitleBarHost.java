/*
 * Base for title bar helpers that live in either an activity or a fragment: exactly one of the two
 * references is set by the constructor used, and every accessor uses the activity when present and
 * otherwise goes through the fragment. Both constructors call initView last, so subclasses can use
 * findView and the resource helpers there.
 */
package com.fenrora.cellar.titlebar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.annotation.IdRes;
import android.view.View;

import com.fenrora.cellar.base.BaseFragment;
import com.fenrora.cellar.base.BusinessBaseActivity;

abstract class TitleBarHost {

    private BusinessBaseActivity activity;
    private BaseFragment fragment;

    public TitleBarHost(BusinessBaseActivity activity) {
        this.activity = activity;
        this.fragment = null;
        initView();
    }

    /**
     * For a fragment host, fragment.getView() must already be non-null when this runs, because
     * initView looks views up through it.
     */
    public TitleBarHost(BaseFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
        initView();
    }

    protected abstract void initView();

    public BaseFragment getFragment() {
        return fragment;
    }

    public Activity getActivity() {
        // Fragment.getActivity returns null while the fragment is detached, and the context,
        // resource and broadcast helpers below all go through this.
        return hasActivity() ? activity : fragment.getActivity();
    }

    public boolean hasActivity() {
        return activity != null;
    }

    public Context getContext() {
        return getActivity();
    }

    public Intent getIntent() {
        return getActivity().getIntent();
    }

    public Bundle getArguments() {
        return hasActivity() ? null : fragment.getArguments();
    }

    public <T extends View> T findView(@IdRes int resId) {
        // The cast to T is unchecked, so a mismatched view type fails with ClassCastException
        // where the result is assigned.
        return hasActivity() ? (T) activity.findViewById(resId) : (T) fragment.getView().findViewById(resId);
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public String getString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    public void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    public void sendBroadcast(Intent intent) {
        getActivity().sendBroadcast(intent);
    }
}
