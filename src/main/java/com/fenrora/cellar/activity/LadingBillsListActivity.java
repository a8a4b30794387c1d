/*
 * Shows the user's lading bills in five swipeable tabs, one per bill status. onCreate wires the
 * tab strip to a ViewPager whose LadingBillsPagerAdapter creates one LadingBillsFragment per page,
 * passing it only the page position. Each fragment maps that position to a status key and builds
 * its list adapter for that status in onViewCreated. It then requests the bills for that status
 * every time it resumes. The tab titles and the fragment's status keys are parallel arrays, so
 * their order must stay matched.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.fenrora.cellar.adapter.LadingBillsAdapter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.util.DensityUtils;
import com.fenrora.cellar.view.NormalListView;
import com.fenrora.cellar.view.slidingtab.PagerSlidingTabStrip;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 所有提货券界面
 */
@ContentView(R.layout.goodscp)
public class LadingBillsListActivity extends BusinessBaseActivity {

    @ViewInject(R.id.sliding_tabs)
    PagerSlidingTabStrip tabStrip;
    @ViewInject(R.id.pager)
    ViewPager pager;

    private LadingBillsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTopbar();
        getTopBar().setTitle("我的提货劵");
        getTopBar().setRightImage(R.drawable.icon_center);
        // The right top-bar button gets a listener that holds this activity.
        getTopBar().setRightClickListener(new LadingBillsListCloseClick(this));
        tabStrip.setShouldExpand(true);
        // The indicator height is converted from 2 dp to pixels for the current screen density.
        tabStrip.setIndicatorHeight(DensityUtils.dpToPx(2.0));
        pagerAdapter = new LadingBillsPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(pager);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    public class LadingBillsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        /**
         * Page titles, where index i matches statusKeys[i] in LadingBillsFragment; for example,
         * page 2 "已转赠" loads status "transferred". getCount is derived from this array, so adding
         * a tab also means adding a status key at the same index.
         */
        private String[] titles = {"未使用", "已使用", "已转赠", "已过期", "已退款"};

        public LadingBillsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the page's fragment is not already in the
            // fragment manager. The position travels in the arguments bundle, so a recreated
            // fragment still knows its page.
            return LadingBillsListActivity.LadingBillsFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * 显示提货券列表
     */
    public static class LadingBillsFragment extends Fragment {
        /**
         * Status keys sent with the request; their order in statusKeys decides which tab shows
         * which status.
         */
        public final static String readyStatus = "ready";//未使用
        public final static String usedStatus = "used";//已使用
        public final static String transferredStatus = "transferred";//已转赠
        public final static String expiredStatus = "expired";//已过期
        public final static String refundedStatus = "refunded";//已退款

        private int position;
        NormalListView listView;
        LadingBillsAdapter listAdapter;

        /**
         * Starts at 1 and is raised by loadMore.
         */
        int pageNo = 1;
        int pageCount = 1;
        /**
         * 提货券状态key
         */
        private String[] statusKeys = new String[]{readyStatus, usedStatus,
                transferredStatus, expiredStatus, refundedStatus};

        /**
         * The position goes into the arguments rather than a constructor, so the framework can
         * rebuild the fragment with its no-argument constructor and keep the page index.
         */
        public static LadingBillsFragment newInstance(int position) {
            Bundle args = new Bundle();
            args.putInt("position", position);
            LadingBillsFragment fragment = new LadingBillsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(R.layout.ladingbillsfragment, container,
                    false);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Runs on every resume, so returning to a page requests its bills again. onViewCreated
            // has already set position and the adapter by then.
            loadBills();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // position indexes statusKeys, so it must be 0 to 4, which is the range the pager
            // adapter produces.
            position = getArguments().getInt("position");
            listView = (NormalListView) view.findViewById(R.id.listview);
            listAdapter = new LadingBillsAdapter(getActivity(), statusKeys[position]);
            listView.setAdapter(listAdapter);
            // The scroll callback receives this fragment, and loadMore is the method it can call.
            listView.setScrollCallback(new LadingBillsListLoadMore(this));
        }


        private void loadBills() {
            // Sends only the status key, with a callback bound to this fragment.
            ApiRequests.loadLadingBills(statusKeys[position], new LadingBillsCallback(this));
        }

        final void loadMore() {
            // pageNo is raised before the request is sent.
            pageNo++;
            loadBills();
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            menu.add(Menu.NONE, 1002, Menu.NONE, "Load More Contents");
            super.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            item.getItemId();
            return super.onOptionsItemSelected(item);
        }
    }
}
