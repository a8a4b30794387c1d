/*
 * Lists the user's 人气 entries in two tabs, followed and not followed. The pager adapter creates a
 * FollowListFragment for each tab, with its position in the arguments. The fragment maps position
 * 0 to followed and any other position to not followed. It loads page pageNo as soon as its view
 * is created, and loadMore fetches the next page when its scroll callback fires. Data is requested
 * once per view creation, not on resume.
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

import com.fenrora.cellar.adapter.PopListAdapter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.util.DensityUtils;
import com.fenrora.cellar.view.NormalListView;
import com.fenrora.cellar.view.slidingtab.PagerSlidingTabStrip;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的人气列表
 */
@ContentView(R.layout.mypop)
public class MyPopActivity extends BusinessBaseActivity {

    @ViewInject(R.id.sliding_tabs)
    PagerSlidingTabStrip tabStrip;
    @ViewInject(R.id.pager)
    ViewPager pager;

    private FollowPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTopbar();
        getTopBar().setTitle("我的人气");
        tabStrip.setShouldExpand(true);
        // The indicator height is converted from 2 dp to pixels for the current screen density.
        tabStrip.setIndicatorHeight(DensityUtils.dpToPx(2.0));
        pagerAdapter = new FollowPagerAdapter(getSupportFragmentManager());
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

    public class FollowPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        /**
         * Two titles give two pages, and index 0 is the followed list, matching loadFollows.
         */
        private String[] titles = {"已关注", "未关注"};

        public FollowPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the fragment for that position is not already in the fragment
            // manager.
            return FollowListFragment.newInstance(position);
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
     * 显示人气列表
     */
    public static class FollowListFragment extends Fragment {

        private int position;
        NormalListView listView;
        PopListAdapter adapter;

        /**
         * Page number sent with each request, starting at 1.
         */
        int pageNo = 1;
        int pageCount = 1;

        /**
         * The arguments hold the position, so a fragment recreated by the framework still knows
         * its tab.
         */
        public static FollowListFragment newInstance(int position) {
            Bundle b = new Bundle();
            b.putInt("position", position);
            FollowListFragment f = new FollowListFragment();
            f.setArguments(b);
            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(R.layout.mypopfragment, container,
                    false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            position = getArguments().getInt("position");
            listView = (NormalListView) view.findViewById(R.id.listview);
            adapter = new PopListAdapter(getActivity());
            listView.setAdapter(adapter);
            // The scroll callback holds this fragment and can call loadMore.
            listView.setScrollCallback(new MyPopLoadMoreListener(this));
            // The first page loads as soon as the view exists.
            loadFollows();
        }


        private void loadFollows() {
            // Position 0 sends 1 (followed), and position 1 sends 0.
            boolean followed = (position == 0);
            ApiRequests
                    .loadPopList(pageNo, followed? 1 : 0,new MyPopPageCallback(this));
        }

        final void loadMore() {
            // Raised before the request, so the first loadMore asks for page 2.
            pageNo++;
            loadFollows();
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
