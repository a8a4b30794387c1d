/*
 * Builds the product detail screen from the detail response. It stores the product, fills the
 * full-cut row, trims each tag to its checked values and installs the adapter and scroll listener.
 * It then applies the badge, seckill, integral and pre-sale states, loads the ad plan and saves
 * the product locally. Later steps read activity.product, so it is assigned first.
 */
package com.fenrora.cellar.activity;

import android.text.Html;
import android.view.View;

import com.fenrora.cellar.adapter.ProductDetailAdapter;
import com.fenrora.cellar.api.DatabaseManager;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.ProductDtlBean;
import com.fenrora.cellar.bean.businessbean.ProductBean;
import com.fenrora.cellar.bean.dbbean.GoodsDetailBean;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

class GoodsDetailCallback extends ResponseCallback<ProductDtlBean> {

    final GoodsDetailActivity activity;

    GoodsDetailCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final ProductDtlBean productBean) {
        activity.product = productBean;
        // The full-cut row appears only when the flag is set and inspect data exists. At the top
        // tier it shows the amount reached and the discount; otherwise it shows how much more to
        // buy and the next discount.
        if (productBean.isFull_cut_flag() && productBean.getFull_cut_inspect() != null) {
            activity.findViewById(R.id.full_row_desc).setVisibility(View.VISIBLE);
            if (productBean.getFull_cut_inspect().is_max()) {
                activity.fullRowDescText.setText(Html.fromHtml(String.format("已满￥%s \n <font color=\"#ED4850\">优惠￥%s</font>", productBean.getFull_cut_inspect().getFull(),
                        productBean.getFull_cut_inspect().getCut())));
            } else {
                activity.fullRowDescText.setText(Html.fromHtml(String.format("再买￥%s \n <font color=\"#ED4850\">即减￥%s</font>", productBean.getFull_cut_inspect().getNext_full(),
                        productBean.getFull_cut_inspect().getNext_cut())));
            }
        }

        activity.showGiftEntry();
        activity.updateAddCartButton();

        // Without buy authorization the buy button is only recolored; it is not disabled here.
        if (!productBean.isIs_buy_authorized()) {
            activity.buyNowBtn.setBackgroundColor(activity.getResources().getColor(R.color.font_color_orginprice));
            activity.buyNowBtn.setTextColor(activity.getResources().getColor(R.color.white));
        }
        // Keep only the checked values of each tag; a single value is preselected
        List<ProductBean.Stocks.TagsEntity.ValuesEntity> checkedValues ;
        for (int i = 0; i < productBean.getStocks().getTags().size(); i++) {
            checkedValues = new ArrayList<>();
            for (ProductBean.Stocks.TagsEntity.ValuesEntity value : productBean.getStocks().getTags().get(i).getValues()) {
                if (value.isChecked()) {
                    checkedValues.add(value);
                }
            }
            // The single-value test runs on the unfiltered list, so unchecked values count too,
            // and it marks that value before the list is replaced by checkedValues.
            if (productBean.getStocks().getTags().get(i).getValues().size() == 1) {
                productBean.getStocks().getTags().get(i).getValues().get(0).setSelected(true);
            }

            productBean.getStocks().getTags().get(i).setValues(checkedValues);
        }
        ProductDetailAdapter detailAdapter = new ProductDetailAdapter(activity, productBean, activity);
        activity.listView.setAdapter(detailAdapter);

        // The listener reads adReadState to schedule or cancel the ad read task.
        activity.listView.setOnScrollListener(new GoodsDetailScrollListener(this));

        // Only a positive cart quantity updates the badge; zero leaves it as it was.
        if (activity.product.getCart_quantity() > 0) {
            activity.updateBadge(activity.product.getCart_quantity());
        }

        // For a seckill product, add-cart and seckill turn INVISIBLE and keep their space, while
        // buy-now goes GONE. The distance time is truncated to whole seconds, so "125.7" gives
        // 125.
        if (activity.product.isSeckill_flag()) {
            activity.addCartBtn.setVisibility(View.INVISIBLE);
            activity.buyNowBtn.setVisibility(View.GONE);
            activity.seckillBtn.setVisibility(View.INVISIBLE);
            activity.remainSeconds = (int) Double.parseDouble(activity.product.getDistance_time());
            activity.updateSeckillCountdown();
        }

        if (activity.product.is_integral()) {
            activity.jfTagImage.setVisibility(View.VISIBLE);
        }

        // Before the sale starts, both buttons are disabled. A timer is built only for a positive
        // distance, converted from seconds to milliseconds, so 90 gives 90000 with one-second
        // ticks.
        if (activity.product.isSaled_at_flag()) {
            activity.buyNowBtn.setEnabled(false);
            activity.addCartBtn.setEnabled(false);
            activity.buyNowBtn.setBackgroundColor(activity.getResources().getColor(R.color.font_color_orginprice));
            activity.buyNowBtn.setText("还未开售");
            if (activity.product.getSaled_at_distance() > 0) {
                activity.saleTimer = activity.new SaleCountdownTimer(activity.product.getSaled_at_distance() * 1000, 1000);
                activity.saleTimer.start();
            }
        }

        // The ad plan is requested after the adapter exists, because its callback measures
        // listView rows.
        activity.loadBeesPlan();
        DatabaseManager.getInstance(activity).saveGoodsDetail(GoodsDetailBean.getDetailBean(activity.product));
    }

    /**
     * Failure handling is left wholly to the base callback, and its result is returned.
     */
    @Override
    public boolean onFailure(int code, String msg) {
        return super.onFailure(code, msg);
    }
}
