/*
 * A paged image carousel. setSliders hands it the slide data. setupViews inflates
 * layout_slideshow, builds one screen-width ImageView and one dot per slide, and wires a ViewPager
 * to them. A single-thread scheduler advances currentPage every three seconds and posts a message
 * to SlideShowHandler, which is given this view. PageChangeListener keeps currentPage and the dots
 * in step with manual swipes. Auto scroll starts when the view is built while attached, or when it
 * is attached later, and it stops when the view leaves the window. Tapping a slide opens the image
 * viewer on that image with the whole list.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.fenrora.cellar.bean.businessbean.WigetsBean.SlidersEntity;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ProductSlideShowView extends FrameLayout {

    /**
     * A fixed count walked by clearImageCallbacks. It does not follow the number of slides.
     */
    private static final int IMAGE_COUNT = 5;

    // autoscroll interval in seconds
    private static final int SCROLL_INTERVAL_SECONDS = 3;

    /**
     * With false, neither setupViews nor onAttachedToWindow starts the scheduler.
     */
    private static final boolean AUTO_SCROLL = true;

    private List<SlidersEntity> sliders;


    private List<ImageView> imageViews;

    /**
     * Only read and written through its accessors here. Paging itself uses currentPage.
     */
    int currentPosition;

    private List<View> dotViews;
    ViewPager viewPager;

    private ScheduledExecutorService scheduler;

    /**
     * Index of the page shown or about to be shown. AutoScrollTask writes it on the scheduler
     * thread, and onPageSelected writes it on the UI thread.
     */
    int currentPage = 0;

    /**
     * Created with the view, so messages sent from the scheduler thread are handled on the thread
     * that built the view.
     */
    private Handler handler = new SlideShowHandler(this);

    private Context context;

    int productId;


    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public List<SlidersEntity> getSliders() {
        return sliders;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Only stores the list and resets imageViews. Nothing is shown until setupViews runs.
     */
    public void setSliders(List<SlidersEntity> sliders) {
        this.sliders = sliders;

        imageViews = new ArrayList<ImageView>();
    }

    public ProductSlideShowView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        this.context = context;

        initLists();
    }

    public ProductSlideShowView(Context context) {
        this(context, null);
    }

    public ProductSlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each call makes a new executor. The first tick comes after one second, then one every
     * SCROLL_INTERVAL_SECONDS. scheduleAtFixedRate keeps to fixed start times, so a late tick is
     * followed by quicker ones that catch up.
     */
    private void startAutoScroll() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // 每3秒切换一次图片显示
        scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, SCROLL_INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * shutdown lets a running tick finish but starts no more. An executor cannot be restarted, so
     * startAutoScroll always builds a new one.
     */
    private void stopAutoScroll() {
        scheduler.shutdown();
    }

    // 轮播切换任务
    private class AutoScrollTask implements Runnable {

        /**
         * Wraps around: with three slides, page 2 becomes 0. The message carries no data, and the
         * new index is left in currentPage.
         */
        public void run() {
            synchronized (viewPager) {
                currentPage = (currentPage + 1) % imageViews.size();
                handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }

    }

    /**
     * Fresh lists for slide images and dots. setupViews calls this again so a rebuild keeps no
     * views from the previous one.
     */
    private void initLists() {
        imageViews = new ArrayList<ImageView>();
        dotViews = new ArrayList<View>();
    }


    public void setupViews(Context context) {

        // Null or empty sliders become an empty list. The loop below then adds nothing and the
        // pager has zero pages.
        if(sliders == null || sliders.size() == 0){
            sliders = new ArrayList<>();
        }
        // A second call rebuilds the one slider: the old copy, its lists and its scheduler go first.
        if (scheduler != null) {
            stopAutoScroll();
        }
        removeAllViews();
        initLists();


        // 将布局文件转换为view对象

        LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);


        // After clearing, the only dots are those added below, one per slide.
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        dotLayout.removeAllViews();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display width sets each slide's width in pixels, whatever this view's own width is.
        int screenWidth = wm.getDefaultDisplay().getWidth();

        // 添加轮播图
        for (int i = 0; i < sliders.size(); i++) {
            // 1.设置轮播的幻灯片
            ImageView image = new ImageView(context);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(screenWidth,
                    LayoutParams.WRAP_CONTENT);
            // FIT_XY stretches each image to fill the whole box and does not keep its aspect
            // ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);

            image.setLayoutParams(imageParams);
            imageViews.add(image);

            // 2.设置幻灯片下方的小圆点
            ImageView dotView = new ImageView(context);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // These are 9 raw pixels, not dp, on each side of a dot.
            dotParams.leftMargin = 9;
            dotParams.rightMargin = 9;

            dotLayout.addView(dotView, dotParams);
            // imageViews and dotViews grow together. Index i therefore means slide i in both
            // lists, in sliders and in the pager.
            dotViews.add(dotView);

        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setFocusable(true);

        // The adapter holds the same sliders list object as this view. Its page count comes from
        // imageViews.
        SlideAdapter adapter = new SlideAdapter();
        adapter.setSliders(sliders);
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new PageChangeListener());


        // It scrolls only while it is on a window; onAttachedToWindow starts it otherwise.
        if (AUTO_SCROLL && isAttachedToWindow()) {

            startAutoScroll();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Built before it was shown, or back on a window after leaving it: it scrolls again.
        if (AUTO_SCROLL && viewPager != null) {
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



    /**
     * Serves one pre-built ImageView per position instead of creating views. instantiateItem
     * attaches the view at that index and returns it as the page key. destroyItem detaches it, and
     * isViewFromObject compares by identity.
     */
    class SlideAdapter extends PagerAdapter {
        final ProductSlideShowView slideShowView = ProductSlideShowView.this;
        private List<SlidersEntity> sliders = new ArrayList<SlidersEntity>();

        public List<SlidersEntity> getSliders() {
            return sliders;
        }

        public void setSliders(List<SlidersEntity> sliders) {
            this.sliders = sliders;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {

            final SlidersEntity img = sliders.get(position);
            final ImageView imageView = imageViews.get(position);

            // The image path is resolved through ApiUrls before loading. The load listener gets
            // the adapter, the view and the URL. Each time a page is instantiated, a new click
            // listener replaces the old one.
            String url = ApiUrls.resolveUrl(img.getImg());
            ImageLoader.getInstance().displayImage2(imageView, url, new ProductImageLoadListener(SlideAdapter.this, imageView, url));
            imageView.setOnClickListener(new SlideClickListener(position));

            ((ViewPager) container).addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public int getCount() {



            // Counting views rather than sliders keeps the count equal to the number of views
            // instantiateItem can hand out.
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * Returning null saves no pager state, and restoreState above ignores whatever it
         * receives.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public void finishUpdate(View container) {

        }

        class SlideClickListener implements OnClickListener {
            private int position;

            public SlideClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // Paths are collected unresolved from the view's sliders list. The tapped slide's
                // path and the full list go to the viewer. Example: tapping position 1 of a, b, c
                // opens b with all three.
                List<String> images = new ArrayList<>();
                for(SlidersEntity sliderItem : ProductSlideShowView.this.sliders){
                    images.add(sliderItem.getImg());
                }

                Navigator.getInstance().toProductImgSlider(images.get(position), images);

            }
        }

    }


    /**
     * Runs loadSliders off the UI thread, then setupViews on the UI thread, where AsyncTask
     * delivers onPostExecute.
     */
    class InitSlidersTask extends AsyncTask<String, Integer, Boolean> {



        @Override
        protected Boolean doInBackground(String... params) {
            return loadSliders(params);
        }

        @Override
        protected void onPostExecute(Boolean isLoaded) {
            onLoaded(isLoaded);
        }

        /**
         * Only makes sure sliders is not null and reports success. The field is set on the
         * background thread, before onLoaded reads it on the UI thread.
         */
        protected Boolean loadSliders(String... params) {
            Boolean result = false;
            try {
                if(sliders == null) {
                    sliders = new ArrayList<SlidersEntity>();

                }

                result = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }

        /**
         * Rebuilds with the context stored at construction.
         */
        protected void onLoaded(Boolean isLoaded) {
            super.onPostExecute(isLoaded);
            if(isLoaded){
                setupViews(context);
            }
        }
    }



    /**
     * Same steps as InitSlidersTask: make sure sliders exists off the UI thread, then rebuild with
     * setupViews.
     */
    class RefreshSlidersTask extends AsyncTask<String, Integer, Boolean> {



        @Override
        protected Boolean doInBackground(String... params) {
            return loadSliders(params);
        }

        @Override
        protected void onPostExecute(Boolean isLoaded) {
            onLoaded(isLoaded);
        }

        protected Boolean loadSliders(String... params) {
            Boolean result = false;
            try {
                if(sliders == null) {
                    sliders = new ArrayList<SlidersEntity>();
                }
                result = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }

        protected void onLoaded(Boolean isLoaded) {
            super.onPostExecute(isLoaded);
            if(isLoaded){
                setupViews(context);
            }
        }
    }


    private class PageChangeListener implements ViewPager.OnPageChangeListener {


        boolean pageSettled = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            // States are 0 idle, 1 dragging and 2 settling; pageSettled is true after settling and
            // false after dragging. At idle on either end, with no settle since the last drag, the
            // pager jumps to the other end.
            switch (state) {
                // Example with three pages. On page 2, a drag toward a fourth page cannot move, so
                // no settle follows, and idle jumps to page 0. On page 0, a drag backwards jumps
                // to page 2. With a single page the first test matches and the pager stays on 0.
                case ViewPager.SCROLL_STATE_IDLE:
                    if (viewPager.getCurrentItem() == (viewPager.getAdapter()
                            .getCount() - 1)
                            && !pageSettled) {
                        viewPager.setCurrentItem(0);
                    } else if (viewPager.getCurrentItem() == 0
                            && !pageSettled) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动
                    pageSettled = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:// 界面切换
                    pageSettled = true;
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The auto scroll then counts on from the page the user chose, so the next tick goes
            // to position + 1.
            currentPage = position;
            // The selected dot gets dot_true and every other dot is reset to dot_false.
            for (int i = 0; i < dotViews.size(); i++) {
                if (i == position) {
                    dotViews.get(position).setBackgroundResource(R.drawable.dot_true);
                } else {
                    dotViews.get(i).setBackgroundResource(R.drawable.dot_false);
                }
            }

        }
    }

    /**
     * Clears each drawable's callback so it no longer refers back to its ImageView. It walks
     * IMAGE_COUNT entries, so it expects at least that many image views.
     */
    private void clearImageCallbacks() {
        Drawable drawable = null;
        for (int i = 0; i < IMAGE_COUNT; i++) {
            drawable = imageViews.get(i).getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
        }
    }

}
