/*
 * Turns a page description bean into an ordered list of Android views, with one or more views per
 * widget. load stores a listener and starts PageLoadTask, which shows the shared loading
 * indicator. Then, on the UI thread, it walks getBean().getWidgets() through addWidgets, whose
 * type switch picks an add method that appends to the inherited views list. An end hint is
 * appended last, the listener receives the list, and the indicator is dismissed. attachViews
 * copies the list into the container, so it only has content after a load has finished. The views
 * list is never cleared, so each further load appends another full set.
 */
package com.fenrora.cellar.view.magic;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.adapter.TuwenProductAdapter;
import com.fenrora.cellar.adapter.MagicTabAdapter;
import com.fenrora.cellar.adapter.ProductGridAdapter;
import com.fenrora.cellar.adapter.SingleColumnProductAdapter;
import com.fenrora.cellar.api.LoadingHelper;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.WigetsBean;
import com.fenrora.cellar.bean.businessbean.WigetslistBean;
import com.fenrora.cellar.util.DensityUtils;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.view.CommonListView;
import com.fenrora.cellar.view.CommonWebView;
import com.fenrora.cellar.view.FooterViewFactory;
import com.fenrora.cellar.view.Magic_CountdownView;
import com.fenrora.cellar.view.PricesTextView;
import com.fenrora.cellar.view.RecyclerImageMagicView;
import com.fenrora.cellar.view.SliderHorizontalScrollView;
import com.fenrora.cellar.view.WaterfallListView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

public class MagicPageBuilder extends MagicBaseView {

    private boolean loadMore=false;
    /**
     * Side margin used as the left and right margin of list layout params in addList, and passed
     * to every title bar view built here.
     */
    private int itemMargin=10;
    /**
     * While true, addEndHint appends the footer after all widgets. No method here changes it.
     */
    private boolean showEndHint=true;

    /**
     * Set by load and read when the task finishes. If it is null, onDataLoaded skips the call.
     */
    private OnWidgetsLoadedListener listener;


    /**
     * The list is created here, before any load, so attachViews and load always find a non-null
     * views list.
     */
    public MagicPageBuilder(Context context, WigetslistBean bean, ViewGroup container, boolean loadMore) {
        super(context, bean, container);
        this.loadMore = loadMore;
        initList();
    }

    /**
     * Called on the UI thread from onPostExecute with the builder's own views list object, not a
     * copy.
     */
    public interface OnWidgetsLoadedListener
    {
       void onWidgetsLoaded(List<View>views);
    }

    /**
     * Each call starts a new task and replaces the stored listener. A task from an earlier call
     * that is still running reports to the newest listener, because the field is read only when
     * that task finishes.
     */
    public void load(OnWidgetsLoadedListener listener)
    {
        this.listener=listener;
        new PageLoadTask().execute();
    }

    /**
     * Adds every built view to container in list order. With a null container only a toast
     * appears. A second call would try to add views that already have a parent, which ViewGroup
     * rejects with an exception.
     */
    public void attachViews()
    {
        if(container==null)
        ToastUtils.showToast("contains is null");
        else {

            if(views.size()>0)
            for (View view : views) {
                container.addView(view);
            }
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * All view construction happens in onDataLoaded, so it runs on the UI thread.
     */
    private class PageLoadTask extends AsyncTask<Void,Void,Void>
    {
        @Override
        protected Void doInBackground(Void... params) {
            return loadData(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onDataLoaded(result);
        }

        protected Void loadData(Void[] params)
        {
         return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the background step and dismissed only at the end of onDataLoaded,
            // after all widgets are built.
            LoadingHelper.getInstance().show();
        }

        protected void onDataLoaded(Void result)
        {
            super.onPostExecute(result);
            // Widgets are processed in the order the bean lists them, and that order becomes the
            // order on screen.
            addWidgets(getBean().getWidgets());
            // Runs after all widgets, so when enabled the end hint is always the last view.
            addEndHint();
            if(listener!=null)
            listener.onWidgetsLoaded(views);
            LoadingHelper.getInstance().dismiss();

        }
    }

    private void addEndHint() {
        if(showEndHint) {
            View endView = FooterViewFactory.createFooterView(getContext(),getResources().getString(R.string.msg_listview_data_end));
            views.add(endView);
        }
    }

    private void initList() {
        views=new ArrayList<>();
    }

    /**
     * Type strings that match no case add nothing. A null type makes the string switch throw
     * NullPointerException. addRefPage calls back into this method, so nested widgets are spliced
     * into the same list at the ref-page's position.
     */
    private void addWidgets(List<WigetsBean> widgets) {
        for (WigetsBean widget : widgets) {
            String type=widget.getType();
            switch (type)
            {
                case "toolbar":
                    addToolbar(widget);
                    break;
                case "searchbar":
                    break;
                case "slider":
                    addSlider(widget);
                    break;
                case "countdown":
                    addCountdown(widget);
                    break;
                case "grid":
                    addSlotLayout(widget);
                    break;
                case "text":
                    addWebView(widget);
                    break;
                case "titlebar":
                    addTitleBar(widget,null);
                    break;
                case "blank":
                    addBlank(widget);
                    break;
                case "line":
                    addLine(widget);
                    break;
                case "image":
                    addImage(widget);
                    break;
                case "button":
                    addButton(widget);
                    break;
                case "ref-page":
                    addRefPage(widget);
                break;
                case "list":
                    addList(widget);
                    break;
                case "wxheader":
                    addWxHeader(widget);
                    break;
                case "wxfooter":
                    addWxFooter(widget);
                    break;
                case "o2opay":
                        addO2oPay(widget);
                    break;
                case "lantern":
                    addLantern(widget);
            }

        }


    }

    /**
     * Builds one horizontally scrolling strip whose children depend on getSlide_type(). "text"
     * gives one 35 dp line of screen width per slider, "image" gives clickable images, and any
     * other value gives product cards with image, title and price. getWidth() is a fraction of the
     * screen width: a 1080 px screen with width "0.5" gives 540 px items. A null slide type
     * throws, and a non-numeric width throws NumberFormatException.
     */
    public void addLantern(WigetsBean widget)
    {
        View lanternView= LayoutInflater.from(context).inflate(R.layout.magic_lanternitem,null);
        final SliderHorizontalScrollView slideView= (SliderHorizontalScrollView)lanternView.findViewById(R.id.hsv);
        // The track id is stored as a String tag on the scroll view, so track id 7 becomes "7".
        slideView.setTag(String.valueOf(widget.getTrack_id()));
        slideView.setWidget(widget);
        LinearLayout layout=(LinearLayout)lanternView.findViewById(R.id.id_gallery);
           if(widget.getSlide_type().equals("text"))//通栏标题轮播
           {
              int width= ToastUtils.getScreenWidth();
               for (int i = 0; i < widget.getSliders().size(); i++) {
                   TextView view=new TextView(context);
                   view.setLayoutParams(new LinearLayout.LayoutParams(width, DensityUtils.dpToPx(35.0)));
                   view.setText(widget.getSliders().get(i).getText());
                   view.setGravity(Gravity.CENTER);
                   view.setTextColor(getResources().getColor(R.color.font_color_orginprice));
                   view.setTextSize(11);
                   layout.addView(view);
               }
           }
           else if(widget.getSlide_type().equals("image"))//通栏图片轮播
           {

                   int width= ToastUtils.getScreenWidth();
                   double itemWidth=width*Double.valueOf(widget.getWidth());
               for (int i = 0; i < widget.getSliders().size(); i++) {
                   WigetsBean.SlidersEntity slider=widget.getSliders().get(i);
                   RecyclerImageMagicView view=new RecyclerImageMagicView(context);
                   view.setScaleType(ImageView.ScaleType.FIT_XY);
                   view.setAdjustViewBounds(true);
                   view.setMaxWidth((int) itemWidth);
                   // Height is capped at three times the item width, so 540 px items may be up to
                   // 1620 px tall.
                   view.setMaxHeight((int) itemWidth*3);
                   view.setLayoutParams(layoutParams(((int) (itemWidth)), LinearLayout.LayoutParams.WRAP_CONTENT));
                   view.loadImage(ApiUrls.resolveUrl(slider.getImg()));
                   // Each image opens its own slider entry's URL, not the widget's.
                   view.setOnClickListener(new SliderClickListener(this,slider));

                   layout.addView(view);
               }

           }
           else//宫格轮播
           {
               int width= ToastUtils.getScreenWidth();
               double itemWidth=width*Double.valueOf(widget.getWidth());
               for (int i = 0; i < widget.getSliders().size(); i++) {
                   WigetsBean.SlidersEntity slider= widget.getSliders().get(i);
                   View view=LayoutInflater.from(context).inflate(R.layout.magic_lantern_product,null);
                   LinearLayout areawidth=(LinearLayout)view.findViewById(R.id.areawidth);
                   RecyclerImageMagicView image=(RecyclerImageMagicView)view.findViewById(R.id.goodsimg);
                   TextView goods_name=(TextView)view.findViewById(R.id.goods_name);
                   PricesTextView goods_price=(PricesTextView)view.findViewById(R.id.goods_price);
                   // The card container takes the item width, and the image is 85 larger in height
                   // than in width: 540 wide gives 540 by 625.
                   areawidth.setLayoutParams(layoutParams(((int) itemWidth), LinearLayout.LayoutParams.WRAP_CONTENT));
                   image.setLayoutParams(layoutParams(((int) itemWidth), ((int) itemWidth+85)));
                   image.loadImage(ApiUrls.resolveUrl(slider.getImg()));
                   layout.addView(view);
                   goods_name.setText(slider.getTitle());
                   goods_price.setText(slider.getPrice());
               }
           }
            // The strip is added and auto-scroll started only after all children exist, so
            // scrolling starts with the full set of items.
            views.add(lanternView);
           slideView.startAutoScroll();
    }

    /**
     * Fills an inflated footer with the read counter, placed after a fixed label by the format
     * string, and with the like counter as given.
     */
    public void addWxFooter(WigetsBean widget)
    {
       View wxFooter=LayoutInflater.from(context).inflate(R.layout.magic_wxfooter,null);
        TextView readqty=(TextView) wxFooter.findViewById(R.id.readqty);
        TextView goodqty=(TextView) wxFooter.findViewById(R.id.goodqty);
        readqty.setText(String.format("阅读 %s",widget.getRead_counter()));
        goodqty.setText(widget.getLike_counter());
        views.add(wxFooter);
    }

    /**
     * Full-width image scaled with FIT_XY. adjustViewBounds, with caps of 2160 by 3240, lets the
     * height follow the bitmap's aspect ratio.
     */
    public void addImage(final WigetsBean widget)
    {
        RecyclerImageMagicView view=new RecyclerImageMagicView(context);
        view.setAdjustViewBounds(true);
        view.setMaxWidth(1080*2);
        view.setMaxHeight(1080*3);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.loadImage(ApiUrls.resolveUrl(widget.getImg()));
        // A tap opens the widget's own URL through UrlClickListener.
        view.setOnClickListener(new UrlClickListener(this,widget));
        views.add(view);
    }

    public void addSlider(final WigetsBean widget)
    {
        Magic_SlideShowView slideShowView=new Magic_SlideShowView(context);
        int width=ToastUtils.getScreenWidth();
        // Height is 165/320 of the screen width with integer division: 1080 px wide gives 556 px.
        // SlideImageLoadListener can make it taller later, once a slide image loads.
        slideShowView.setLayoutParams(layoutParams(width,(width*165/320)));

        slideShowView.setSliders(widget.getSliders());
        // setSliders comes first, so the slider list is already in place when setupViews runs.
        slideShowView.setupViews(context);
        slideShowView.setImageOptions(AppEnter.getImageOptions());
        views.add(slideShowView);
    }


    /**
     * Always adds a title bar first, whose right-hand action opens the goods list for the widget's
     * category. Then getTpl() picks one of three layouts: "list/2cols" a waterfall grid,
     * "list/1cols" one list view, and any other value one standalone view per item. A null tpl
     * throws NullPointerException.
     */
    public void addList(WigetsBean widget)
    {
      Magic_TitleBarView listtitle=new Magic_TitleBarView(context,widget.getName(),"","更多","","",itemMargin,new MoreClickListener(this,widget));
        views.add(listtitle);
        LinearLayout.LayoutParams listParams=defaultLayoutParams();
        listParams.leftMargin=itemMargin;
        listParams.rightMargin=itemMargin;

        if (widget.getTpl().equals("list/2cols"))
        {
            WaterfallListView waterfallView=new WaterfallListView(context);
            waterfallView.setLayoutParams(listParams);
            waterfallView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            ProductGridAdapter adapter=new ProductGridAdapter(context,widget.getItems());
            // The grid shows rebate prices, set on the adapter before it is attached.
            adapter.setPriceType(ProductGridAdapter.TYPE_REBATE);
            waterfallView.setAdapter(adapter);
            // Called after setAdapter, so the columns are laid out for the adapter's items.
            waterfallView.resetColumns();
            views.add(waterfallView);

        } else if (widget.getTpl().equals("list/1cols"))//单排显示
        {
            CommonListView productView=new CommonListView(context);
            productView.setLayoutParams(listParams);
            productView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            TuwenProductAdapter adapter=new TuwenProductAdapter(context,widget.getItems());
            productView.setAdapter(adapter);
            views.add(productView);
        }
        else
        {

            // Item views are taken from the adapter with no recycled view and no parent. Each item
            // becomes a separate entry in views, with no list view around them.
            SingleColumnProductAdapter productAdapter=new SingleColumnProductAdapter(context,widget.getItems());
            for (int i = 0; i < productAdapter.getCount(); i++) {
                View view=productAdapter.getView(i,null,null);
                view.setLayoutParams(listParams);
                views.add(view);
            }
        }

    }

    /**
     * Background and text colors are applied only when non-empty. Color.parseColor throws
     * IllegalArgumentException on a malformed string, for example one without the leading #.
     */
    void addButton(final WigetsBean widget)
    {
        Button button=new Button(context);
        button.setLayoutParams(layoutParams(DensityUtils.dpToPx(10.0),15,DensityUtils.dpToPx(10.0),bottomMargin));
        button.setText(widget.getName());
        button.setTextSize(15);
        if (StringUtils.isNotEmpty(widget.getBg_color()))
        {
            button.setBackgroundColor(Color.parseColor(widget.getBg_color()));
        }
        if(StringUtils.isNotEmpty(widget.getColor()))
        {
            button.setTextColor(Color.parseColor(widget.getColor()));
        }
        button.setOnClickListener(new ButtonClickListener(this,widget));
        views.add(button);

    }


    /**
     * Empty full-width spacer whose height is getHeight() read as dp: "20" becomes 20 dp converted
     * to pixels.
     */
    void addBlank(WigetsBean widget)
    {
        View view=new View(context);
        view.setLayoutParams(layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(NumberUtil.parseInt(widget.getHeight()))));
        views.add(view);
    }
    /**
     * A strip of getHeight() dp with a 0.5 dp divider centred vertically inside it. The strip's
     * height sets the space above and below the line.
     */
    void addLine(WigetsBean widget)
    {
        LinearLayout layout=new LinearLayout(context);
        layout.setLayoutParams(layoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.dpToPx(NumberUtil.parseInt(widget.getHeight())) ));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        View line=new View(context);
        line.setLayoutParams(layoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.dpToPx(0.5)));
        line.setBackgroundColor(getResources().getColor(R.color.font_color_listitem));
        layout.addView(line);

        views.add(layout);
    }


    /**
     * The callback may be null, and the titlebar case in addWidgets always passes null.
     */
    void addTitleBar(WigetsBean widget, Magic_TitleBarView.TitleBarCallback titleBarCallback)
    {
        Magic_TitleBarView titleBarView=new Magic_TitleBarView(context,widget.getTitle(),widget.getTitle_color(),widget.getRtext(),widget.getRtext_color(),widget.getBg_color(),itemMargin,titleBarCallback);
        views.add(titleBarView);
    }

    /**
     * Widgets with a null or empty slot list add no view.
     */
    void addSlotLayout(WigetsBean widget)
    {
    if(widget.getSlots()==null||widget.getSlots().size()==0)
        return;
        Magic_FrameLayout frameLayout=new Magic_FrameLayout(context,widget);
        views.add(frameLayout);
    }

    /**
     * One column per item, so all items fit a single 55 dp row. Without items, no view is added at
     * all. GridItemClickListener reads items by position from this same widget, so tapped
     * positions match the adapter.
     */
    void addToolbar(WigetsBean widget)
    {
        GridView gridView=new GridView(context);
        gridView.setLayoutParams(layoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.dpToPx(55.0) ));
        if(widget.getItems()!=null){
            gridView.setNumColumns(widget.getItems().size());
       if(StringUtils.isNotEmpty(widget.getBg_color()))
       gridView.setBackgroundColor(Color.parseColor(widget.getBg_color()));

            MagicTabAdapter adapter=new MagicTabAdapter(context,widget.getItems(),widget.getText_layout());

            adapter.setIconColor(widget.getColor());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new GridItemClickListener(this,widget));
            views.add(gridView);
        }
    }
    void addWxHeader(WigetsBean widget)
    {
        WxHeaderView headerView = new WxHeaderView(context, widget.getTitle(), widget.getName(), widget.getDate());
        views.add(headerView.getView());
    }

    /**
     * Default zoom follows screen density: FAR on high, MEDIUM on medium and CLOSE for every other
     * density. HTML is loaded only when the text is non-empty, but the web view is added either
     * way, so empty text still takes a slot.
     */
    void addWebView(WigetsBean widget)
    {
        CommonWebView webView=new CommonWebView(context);
        webView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        webView.setLayoutParams(defaultLayoutParams());
        int densityDPI = context.getResources().getDisplayMetrics().densityDpi;
        if(densityDPI == DisplayMetrics.DENSITY_HIGH) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        else  if(densityDPI == DisplayMetrics.DENSITY_MEDIUM) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }else
        {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        if(StringUtils.isNotEmpty(widget.getText()))
        webView.setHtml(widget.getText());
        views.add(webView);
    }

    /**
     * Nested widgets are added inline by recursion through addWidgets. A null or empty nested list
     * adds nothing.
     */
    void addRefPage(WigetsBean widget)
    {
        if(widget.getWidgets()!=null&&widget.getWidgets().size()>0)
            addWidgets(widget.getWidgets());
    }

    private void addSearchBar(WigetsBean widget) {
        View searbarView= LayoutInflater.from(context).inflate(R.layout.magic_searchlayout,null);

        final EditText editText= (EditText)searbarView.findViewById(R.id.et_search);

        editText.setOnEditorActionListener(new SearchEditorListener(this,editText));


       ImageButton  btn_search=(ImageButton) searbarView.findViewById(R.id.btn_search);

        btn_search.setOnClickListener(new SearchClickListener(this,editText));

        views.add(searbarView);

    }

    /**
     * Background color and title are applied when present, but the view is added only if a
     * countdown time is set. Otherwise the widget produces nothing.
     */
    private void addCountdown(WigetsBean widget) {
        Magic_CountdownView countdownView=new Magic_CountdownView(context);
        countdownView.setGravity(Gravity.CENTER);
        if (StringUtils.isNotEmpty(widget.getBg_color()))
            countdownView.setBackgroundColor(Color.parseColor(widget.getBg_color()));
        if (StringUtils.isNotEmpty(widget.getTitle()))
            countdownView.setTitle( widget.getTitle());
        if (StringUtils.isNotEmpty(widget.getCountdown_time())) {
            countdownView.setTargetTime(widget.getCountdown_time());
            views.add(countdownView);
        }
    }

    /**
     * The input field is handed to PayClickListener, which reads the amount only when the button
     * is tapped, not when the view is built.
     */
    private void addO2oPay(WigetsBean widget) {

        View o2oPay= LayoutInflater.from(getContext()).inflate(R.layout.magic_o2opay,null);

        final EditText text= (EditText) o2oPay.findViewById(R.id.o2o_et);

       Button btn= (Button) o2oPay.findViewById(R.id.o2o_btn);
        btn.setOnClickListener(new PayClickListener(this,text,widget));

        views.add(o2oPay);
    }

}
