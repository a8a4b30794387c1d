/*
 * Shows a paging image carousel with one dot per page and automatic advancing. setupViews builds
 * one ImageView and one dot per slider entry and hands the entries to SlidePagerAdapter. The
 * adapter loads each page's image when the pager instantiates that page. While the view is on a
 * window, a single-thread scheduler runs ScrollTask, which steps currentPosition and posts to the
 * handler so the page change happens off the scheduler thread. Detaching shuts the scheduler down.
 * PageChangeListener keeps currentPosition and the dots in step with swipes and wraps the pager
 * past either end.
 */
package com.fenrora.cellar.view.magic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.businessbean.WigetsBean;
import com.sunnever.app.R;

import org.xutils.image.ImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Magic_SlideShowView extends FrameLayout {
    private Context context;
    /**
     * Receives the scroll ticks. Its implicit Handler() constructor binds it to the looper of the
     * thread that constructs this view.
     */
    private Handler handler = new SlideShowHandler(this);
    private List<WigetsBean.SlidersEntity> sliders;
    private ImageOptions imageOptions;
    /**
     * Holds one ImageView per slider entry, in the same order; the adapter's page count is the
     * size of this list.
     */
    private List<ImageView> imageViews;
    private List<View> dotViews;
    private ScheduledExecutorService scheduler;
    ViewPager viewPager;
    /**
     * Written both by ScrollTask on the scheduler thread and by onPageSelected on the main thread.
     */
    int currentPosition = 0;

    private static final int PRELOAD_COUNT = 5;
    private static final int SCROLL_INTERVAL_SECONDS = 3;
    private static final boolean AUTO_SCROLL = true;

    public Magic_SlideShowView(Context context) {
        this(context, null);
    }

    public Magic_SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Magic_SlideShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLists();
    }

    public List<WigetsBean.SlidersEntity> getSliders() {
        return sliders;
    }

    public void setSliders(List<WigetsBean.SlidersEntity> sliders) {
        this.sliders = sliders;
        // setupViews replaces this list again, so images appear only after it runs.
        imageViews = new ArrayList<ImageView>();
    }

    public void setImageOptions(ImageOptions imageOptions) {
        this.imageOptions = imageOptions;
    }

    private void startAutoScroll() {
        // A shut-down executor accepts no new tasks, so each start creates a new one. The first
        // tick comes after one second, then one every three seconds.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new ScrollTask(), 1, SCROLL_INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    private void stopAutoScroll() {
        // Later periodic ticks are cancelled; a tick that is already running finishes.
        scheduler.shutdown();
    }

    private class ScrollTask implements Runnable {
        @Override
        public void run() {
            synchronized (viewPager) {
                // Wraps back to the first page: with 3 pages, position 2 becomes 0. With no pages
                // the modulo by zero throws, and a periodic task that throws is not run again.
                currentPosition = (currentPosition + 1) % imageViews.size();
                // Views may only be touched on their own thread, which is why the page change goes
                // through the handler instead of happening here.
                handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }
    }

    private void initLists() {
        imageViews = new ArrayList<ImageView>();
        dotViews = new ArrayList<View>();
    }

    public void setupViews(Context context) {
        // A null or empty list becomes an empty one, so the loop below runs zero times and the
        // pager has no pages.
        if (sliders == null || sliders.size() == 0) {
            sliders = new ArrayList<>();
        }
        // A second call rebuilds the one slider: the old copy, its lists and its scheduler go first.
        if (scheduler != null) {
            stopAutoScroll();
        }
        removeAllViews();
        initLists();
        // Attaches layout_slideshow to this frame; the dotLayout and viewPager lookups below
        // depend on its ids.
        LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        dotLayout.removeAllViews();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Every page is as wide as the display, and its height comes from the loaded image.
        int width = wm.getDefaultDisplay().getWidth();

        for (int i = 0; i < sliders.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);//设置填充模式
            imageView.setLayoutParams(imageParams);
            imageViews.add(imageView);

            // Dots get no background here; onPageSelected sets one on the first page change.
            View dotView = new ImageView(context);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            dotParams.leftMargin = 9;
            dotParams.rightMargin = 9;
            dotLayout.addView(dotView, dotParams);
            dotViews.add(dotView);
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setFocusable(true);
        SlidePagerAdapter adapter = new SlidePagerAdapter();
        // The adapter keeps the same list object, so it reads the entries this view holds.
        adapter.setSliders(sliders);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());

        // It scrolls only while it is on a window; onAttachedToWindow starts it otherwise.
        if (isAttachedToWindow()) {
            startAutoScroll();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Built before it was shown, or back on a window after leaving it: it scrolls again.
        if (viewPager != null) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Its screen closed or its row left the list: the scheduler thread ends.
        if (scheduler != null) {
            stopAutoScroll();
        }
    }

    private void clearDrawables() {
        for (int i = 0; i < PRELOAD_COUNT; ++i) {
            Drawable drawable = imageViews.get(i).getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
        }
    }

    class SlidePagerAdapter extends PagerAdapter {
        final Magic_SlideShowView slideShowView = Magic_SlideShowView.this;
        private List<WigetsBean.SlidersEntity> sliders = new ArrayList<>();

        private SlidePagerAdapter() {
        }

        class SlideClickListener implements OnClickListener {
            private String url = "";

            public SlideClickListener(String url) {
                this.url = url;
            }

            @Override
            public void onClick(View v) {
                Navigator.getInstance().openLink(this.url);
            }
        }

        public List<WigetsBean.SlidersEntity> getSliders() {
            return sliders;
        }

        public void setSliders(List<WigetsBean.SlidersEntity> sliders) {
            this.sliders = sliders;
        }

        /**
         * Only detaches the page's ImageView; imageViews keeps it for when the page is
         * instantiated again.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            WigetsBean.SlidersEntity slider = sliders.get(position);
            ImageView imageView = imageViews.get(position);
            // The image is requested each time a page is instantiated, including after the pager
            // has destroyed that page.
            ImageLoader.getInstance().displayImage2(imageView, ApiUrls.resolveUrl(slider.getImg()), new SlideImageLoadListener(this, imageView));
            imageView.setOnClickListener(new SlideClickListener(slider.getUrl()));
            ((ViewPager) container).addView(imageViews.get(position));
            // The ImageView itself is the page key, which isViewFromObject compares by identity.
            return imageViews.get(position);
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No state is saved, so restoreState has nothing to read.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Becomes true once a release leads into settling. If the idle state is reached while it
         * is still false, the user let go without changing page.
         */
        boolean pageSettled = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    pageSettled = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    pageSettled = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    //判断当前是否到了最后一页，然后跳到初始页
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !pageSettled) {
                        // Example: on the last of 4 pages, dragging further and releasing reaches
                        // idle without settling, so the pager jumps to page 0. The branch below
                        // jumps from page 0 to the last page the same way. A smooth setCurrentItem
                        // passes through settling, so it does not wrap.
                        viewPager.setCurrentItem(0);
                    } else if (viewPager.getCurrentItem() == 0 && !pageSettled) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Lets auto scroll continue from the page the user swiped to.
            currentPosition = position;
            // Exactly one dot, the selected one, gets dot_true.
            for (int i = 0; i < dotViews.size(); ++i) {
                if (i == position) {
                    dotViews.get(position).setBackgroundResource(R.drawable.dot_true);
                } else {
                    dotViews.get(i).setBackgroundResource(R.drawable.dot_false);
                }
            }
        }
    }
}
