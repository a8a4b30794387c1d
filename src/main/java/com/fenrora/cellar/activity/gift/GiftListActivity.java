/*
 * Gift list screen with two tabs, received gifts and sent gifts, each a GiftListFragment in a
 * ViewPager under a sliding tab strip. The intent extra "index" picks the starting tab, and index
 * 1 also adds a right title-bar button handled by GiftListMenuListener. Each fragment chooses its
 * adapter and request by its position, loads one page at a time, and asks for the next page
 * through GiftListLoadMoreListener.
 */
package com.fenrora.cellar.activity.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.fenrora.cellar.adapter.GiftGetAdapter;
import com.fenrora.cellar.adapter.GiftSendAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.util.DensityUtils;
import com.fenrora.cellar.view.NormalListView;
import com.fenrora.cellar.view.slidingtab.PagerSlidingTabStrip;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 大礼包列表（分为2个tab，收到的和发出的）
 */

@ContentView(R.layout.gift_list)
public class GiftListActivity extends BusinessBaseActivity {

    @ViewInject(R.id.sliding_tabs)
    PagerSlidingTabStrip slidingTabs;
    @ViewInject(R.id.pager)
    ViewPager pager;

    /**
     * Starting tab from the intent: 0 for received, 1 for sent. It defaults to 0 when the extra is
     * absent.
     */
    private int tabIndex = 0;
    private GiftPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initTitleBar();
        getTitleBar().setTitle("大礼包");

        slidingTabs.setShouldExpand(true);
        slidingTabs.setIndicatorHeight(DensityUtils.dpToPx(2.0));
        pagerAdapter = new GiftPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        slidingTabs.setViewPager(pager);

        tabIndex = getIntent().getIntExtra("index", 0);

        if (tabIndex == 1) {

            getTitleBar().setRightImage(R.drawable.icon_center);

            getTitleBar().setRightClickListener(new GiftListMenuListener(this));
        }

        pager.setCurrentItem(tabIndex);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    public static class GiftListFragment extends Fragment {
        /**
         * page is the 1-based page last requested, and GiftListLoadMoreListener compares it with
         * totalPages. Because totalPages starts at 1, unless something raises it, a scroll check
         * with page 1 adds the end footer instead of loading page 2.
         */
        int page = 1, totalPages = 1;
        NormalListView listView;
        private int position;

        /**
         * Only one of these two adapters is created, chosen by position; the other stays null.
         */
        GiftGetAdapter receivedAdapter;
        GiftSendAdapter sentAdapter;

        /**
         * The tab position travels in the arguments Bundle and is read back in onViewCreated.
         */
        public static GiftListFragment newInstance(int position) {

            Bundle args = new Bundle();
            args.putInt("position", position);
            GiftListFragment fragment = new GiftListFragment();
            fragment.setArguments(args);
            return fragment;

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {

            item.getItemId();
            return super.onOptionsItemSelected(item);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            return inflater.inflate(R.layout.gift_list_tableview, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // Position 0 is the received tab; any other value is treated as the sent tab.
            position = getArguments().getInt("position");
            listView = (NormalListView) view.findViewById(R.id.listview);

            if (position == 0) {
                receivedAdapter = new GiftGetAdapter(getActivity());
                listView.setAdapter(receivedAdapter);
            } else {
                sentAdapter = new GiftSendAdapter(getActivity());
                listView.setAdapter(sentAdapter);
            }

            listView.setScrollCallback(new GiftListLoadMoreListener(this));
            loadCurrentPage();
        }

        private void loadCurrentPage() {
            if (position == 0) {
                loadReceivedGifts();
            } else {
                loadSentGifts();
            }
        }

        private void loadReceivedGifts() {
            ApiRequests.loadGiftsReceived(page, new GiftReceivedCallback(this));
        }

        private void loadSentGifts() {
            ApiRequests.loadGiftsSent(page, new GiftSentCallback(this));
        }

        /**
         * Advances page before requesting, so a call made while on page 1 requests page 2.
         * GiftListLoadMoreListener calls this only while page is below totalPages.
         */
        final void loadNextPage() {
            page += 1;
            loadCurrentPage();
        }
    }

    /**
     * Both the tab count and the titles come from titles, so the pager only asks for positions 0
     * and 1.
     */
    public class GiftPagerAdapter extends FragmentPagerAdapter {
        private String[] titles = new String[]{"收到的礼包", "发出的礼包"};

        public GiftPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment yet for the position;
            // the position is all a new fragment needs.
            return GiftListFragment.newInstance(position);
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
}
