/*
 * Full-screen image preview that pages through a list of image URLs, opening at a chosen one.
 * onCreate reads the URL list and the starting URL from the intent, and findCurrentIndex turns
 * that URL into a position. An ImagePagerAdapter creates one ImageFragment per URL, and the pager
 * is linked to the sliding tab strip. Each fragment resolves its URL with ApiUrls and loads it
 * into a hidden ImageView, handing the load to ZoomImageLoadListener together with the zoomable
 * view.
 */
package com.fenrora.cellar.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.view.ZoomImageView;
import com.fenrora.cellar.view.slidingtab.PagerSlidingTabStrip;
import com.sunnever.app.R;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 图像预览
 */
@ContentView(R.layout.mainimg)
public class ProductImgSliderActivity extends BusinessBaseActivity {
    /**
     * The value stored under this key is compared with the image URLs, so callers pass the URL to
     * open first, not a number.
     */
    public static final String DEF_INDEX_KEY = "defindex";
    public static final String DEF_IMG_ARR_KEY = "defimgarr";

    private String defaultIndex;
    private int currentIndex;
    private List<String> imageUrls;

    @ViewInject(R.id.sliding_tabs)
    PagerSlidingTabStrip slidingTabs;

    @ViewInject(R.id.pager)
    ViewPager pager;
    private ImagePagerAdapter imagePagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        defaultIndex = getIntent().getStringExtra(DEF_INDEX_KEY);
        // Must be a serialized List of Strings; a missing extra leaves imageUrls null, and
        // findCurrentIndex then throws NullPointerException.
        imageUrls = (List<String>) getIntent().getSerializableExtra(DEF_IMG_ARR_KEY);

        findCurrentIndex();

        imagePagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(imagePagerAdapter);
        slidingTabs.setViewPager(pager);

        //从图像列表里找出current index .
        pager.setCurrentItem(currentIndex);
    }

    /**
     * Scans the whole list without stopping, so with duplicates the last match wins: for a, b, a
     * and the value a, currentIndex is 2. With no match currentIndex stays 0 and the first image
     * opens.
     */
    private void findCurrentIndex() {
        for (int i = 0; i < imageUrls.size(); i++) {
            if (imageUrls.get(i).toString().equals(defaultIndex)) {
                currentIndex = i;
            }
        }
    }

    /**
     * Public with a View parameter, the form an XML onClick attribute calls; it closes the
     * preview.
     */
    public void backto(View v) {
        finish();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void initData() {
        super.initData();
    }

    public class ImagePagerAdapter extends FragmentPagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment carrying its position and URL as arguments.
            // FragmentPagerAdapter keeps fragments it has created and calls this only for pages it
            // has not made yet.
            return ImageFragment.newInstance(position, imageUrls.get(position));
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Empty titles leave the tab strip without text.
            return "";
        }
    }

    /**
     * Static with a public no-argument constructor so the system can recreate it; its data lives
     * in the arguments bundle rather than in constructor parameters.
     */
    public static class ImageFragment extends Fragment {
        private int position;
        private String url;
        /**
         * The zhan drawable is shown while loading, for an empty URL and on failure. Images are
         * cached on disk only, left unscaled, and decoded as RGB_565, which uses 2 bytes per pixel
         * instead of 4.
         */
        private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.zhan)
                .showImageForEmptyUri(R.drawable.zhan)
                .showImageOnFail(R.drawable.zhan)
                .cacheInMemory(false)
                .cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        public ImageFragment() {
        }

        public static ImageFragment newInstance(int position, String url) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("url", url);

            ImageFragment f = new ImageFragment();
            f.setArguments(bundle);

            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.sliderimgitem, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // Position and URL are read back from the arguments set in newInstance, so they
            // survive recreation.
            position = getArguments().getInt("position");
            url = getArguments().getString("url");

            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();

            ImageView hiddenImageView = (ImageView) view.findViewById(R.id.imghidden);
            final ZoomImageView zoomImageView = (ZoomImageView) view.findViewById(R.id.img);

            String fullUrl = ApiUrls.resolveUrl(url);
            // The hidden ImageView is the load target, and the listener is given this fragment and
            // the ZoomImageView.
            ImageLoader.getInstance().displayImage(hiddenImageView, fullUrl, displayOptions,
                    new ZoomImageLoadListener(this,zoomImageView));
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            // Adds one item with id 1002, and onOptionsItemSelected passes every item on to the
            // superclass.
            menu.add(Menu.NONE, 1002, Menu.NONE, "Load More Contents");
            super.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem menuItem) {
            final int id = menuItem.getItemId();
            return super.onOptionsItemSelected(menuItem);
        }
    }


}
