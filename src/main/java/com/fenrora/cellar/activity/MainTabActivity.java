/*
 * Hosts the app's main tabs, chosen through a RadioGroup. showFragment hides the current fragment
 * and shows or adds the one for the chosen tab, tagged with its class's simple name so it can be
 * found again. Fragments are created lazily behind weak references, but a fragment already in the
 * fragment manager always takes precedence over a new instance. onCreate also starts an update
 * check, requests welcome pages and registers a login receiver, which onDestroy unregisters.
 * Quitting takes two back presses within 2 seconds.
 */
package com.fenrora.cellar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BaseFragment;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.constant.Broadcasts;
import com.fenrora.cellar.fragment.CatFragment;
import com.fenrora.cellar.fragment.HomeFragment;
import com.fenrora.cellar.fragment.UserCenterFragment;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.api.UpdateChecker;
import com.sunnever.app.R;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

/**
 * 主界面
 */
@ContentView(R.layout.main_tab_activity)
public class MainTabActivity extends BusinessBaseActivity {
    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long lastBackPressTime = 0L;
    /**
     * 当前Tab的fragment
     */
    private BaseFragment currentFragment;
    private FragmentManager fragmentManager;
    private WeakReference<BaseFragment> catRef;
    private WeakReference<BaseFragment> homeRef;
    private WeakReference<BaseFragment> userRef;
    private RadioGroup tabGroup;
    /**
     * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired,
     * because unregisterReceiver throws for a receiver that is not registered.
     */
    private BroadcastReceiver loginReceiver = new MainTabLoginReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppEnter.mainTabActivity = this;
        UpdateChecker.getInstance(false).checkUpdate();
        this.fragmentManager = getSupportFragmentManager();
        this.tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
        this.tabGroup.setOnCheckedChangeListener(new MainTabCheckedListener(this));
        // Checking the home button fires the group's checked-change listener set just above, so
        // that listener must already be in place.
        checkTab(R.id.tab_btn_home);
        loadWelcomePages();
        // The user centre reloads after a login.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the receiver is registered as not exported, so only broadcasts from
            // this app reach it.
            registerReceiver(loginReceiver, new IntentFilter(Broadcasts.LOGIN_ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginReceiver, new IntentFilter(Broadcasts.LOGIN_ACTION));
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    public void checkTab(int resourceId) {
        ((RadioButton) this.tabGroup.findViewById(resourceId)).setChecked(true);
    }

    @Event(R.id.tab_clear_cache)
    private void onClearCacheClick(View v) {
        Navigator.getInstance().clearCache();
    }


    synchronized void showFragment(int id) {
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        BaseFragment fragment = getFragmentForTab(id);
        String tag = fragment.getClass().getSimpleName();
        // The tag is the simple class name, so each fragment class is added at most once.
        BaseFragment targetFragment = (BaseFragment) this.fragmentManager.findFragmentByTag(tag);
        // A fragment already in the manager is reused in place of the instance just looked up
        // (after a recreation no fragment is current yet).
        if (targetFragment != null) {
            if (this.currentFragment != null) {
                ft.hide(this.currentFragment);
            }
            ft.show(targetFragment);
            // Replacing the looked-up instance keeps currentFragment pointing at the fragment
            // actually shown.
            fragment = targetFragment;
        } else {
            if (this.currentFragment == null) {
                ft.add(R.id.content, fragment, tag);
            } else {
                ft.hide(this.currentFragment).add(R.id.content, fragment, tag);
            }
        }
        // Every tab switch is put on the back stack.
        ft.addToBackStack(null);
        ft.commit();
        this.currentFragment = fragment;
    }

    public BaseFragment getFragmentForTab(int id) {
        BaseFragment fragment;
        switch (id) {
            case R.id.tab_btn_home:
                fragment = getHomeFragment();
                break;
            case R.id.tab_btn_cat:
                fragment = getCatFragment();
                break;
            case R.id.tab_btn_ucenter:
                fragment = getUserFragment();
                break;
            // Unknown ids fall back to the home fragment.
            default:
                fragment = getHomeFragment();
                break;
        }
        return fragment;
    }
    public BaseFragment getHomeFragment() {
        // A new fragment is made when none exists yet or the old one has been collected;
        // showFragment still uses any instance the manager already holds.
        if (this.homeRef == null || this.homeRef.get() == null) {
            this.homeRef = new WeakReference(new HomeFragment());
        }
        return this.homeRef.get();
    }

    public BaseFragment getCatFragment() {
        if (this.catRef == null || this.catRef.get() == null) {
            this.catRef = new WeakReference(new CatFragment());
        }
        return this.catRef.get();
    }

    public BaseFragment getUserFragment() {
        if (this.userRef == null || this.userRef.get() == null) {
            this.userRef = new WeakReference(new UserCenterFragment());
        }
        return this.userRef.get();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment of the current tab receives activity results.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    void loadWelcomePages(){
        ApiRequests.loadWelcomePages(new MainTabWelcomeCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a press at time t shows the toast. A press at t+1500 ms quits, while
            // one at t+2500 ms shows the toast again and restarts the window.
            if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
                showToast("再按一次退出程序");
                this.lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit ends the whole process after the activity finishes.
                System.exit(0);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    public void refreshUserCenter() {
        // Refreshes only once the user tab fragment has been added at least once.
        UserCenterFragment userCenter = (UserCenterFragment) fragmentManager.findFragmentByTag(UserCenterFragment.class.getSimpleName());
        if(userCenter!=null){
            // loadUserInfo is called on the fragment held by the manager, not on the one in
            // userRef.
            userCenter.loadUserInfo();
        }
    }
}
