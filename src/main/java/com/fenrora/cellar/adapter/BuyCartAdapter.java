/*
 * Renders the shopping cart as a flat list of rows grouped by provider. The first row of a group
 * shows the provider header and full-cut notice, and the last row shows that provider's totals.
 * Each row's controls are wired to small listener classes that hold this adapter and the row
 * position. Those listeners either toggle selection flags on the beans and call
 * notifyDataSetChanged, or send quantity and delete requests whose callbacks update the beans.
 * notifyDataSetChanged is overridden so that every redraw also reports to the BuyCartCallback,
 * letting the host screen refresh its own cart totals.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;
import com.fenrora.cellar.bean.businessbean.CarlistItemBean;
import com.fenrora.cellar.bean.businessbean.CartQtyResultBean;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.CurrencyFormats;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.util.Logger;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ViewUtils;
import com.fenrora.cellar.view.NTextView;
import com.fenrora.cellar.view.PricesTextView;
import com.fenrora.cellar.view.RecyclerImageView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuyCartAdapter extends BaseAdapter {
    Context context;
    /**
     * Rows in display order. Listeners and callbacks keep the position captured when a row was
     * bound and index into this list later, so replacing or reordering it changes which row they
     * act on.
     */
    List<CarlistItemBean> items = new ArrayList<>();
    private CartQtyResultBean cartQtyResult;
    /**
     * Maps provider id to cut amount and is rebuilt on each updateSummary call. It makes fullCut
     * take the provider's cut only once, however many selected rows that provider has.
     */
    private HashMap<Integer,Integer> cutByProvider = new HashMap<>();
    /**
     * Host callback. It may be null, and every use checks for that first.
     */
    BuyCartAdapter.BuyCartCallback listener;
    private int position;

    /**
     * Callbacks to the host: onCartChanged runs after each notifyDataSetChanged, and onItemDeleted
     * runs after the server confirms a delete.
     */
    public interface BuyCartCallback{
        void onCartChanged(CartQtyResultBean cartQtyResult);
        void onItemDeleted();
    }


    public void setListener(BuyCartAdapter.BuyCartCallback listener) {
        this.listener = listener;
    }



    public BuyCartAdapter(Context context){
        this.context=context;


    }
    public Context getContext() {
        return context;
    }
    public void setContext(Context context) {
        this.context = context;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<CarlistItemBean> getItems() {
        return items;
    }

    public void setItems(List<CarlistItemBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Treats a null list set through setItems as empty.
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes whenever rows are added or removed above it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row view when one is given. Because a row may carry state left by a
        // previous row, each branch below sets visibility both ways.
        View curContentView = convertView;
        if (curContentView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            curContentView = inflater.inflate(
                    R.layout.adapter_fullbuycartitem, null);
        }
        View view = curContentView;

        final CarlistItemBean bean =  items.get(position);
        BuyCartItemBean item = bean.getItem();

        // Only the first row of a provider group shows the provider header. The full-cut banner
        // appears only when the provider has a full-cut offer, and tapping it opens that offer's
        // product list.
        if (bean.isFirst()) {
            TextView providerText = ViewUtils.findViewWithCache(view,R.id.provider_name);
            providerText.setText(bean.getProvider_name());
            ViewUtils.findViewWithCache(view, R.id.provider_area).setVisibility(View.VISIBLE);
            if(bean.isProvider_full_cut_flag()) {
                ViewUtils.findViewWithCache(view, R.id.full_cut_msg_area).setVisibility(View.VISIBLE);
                ViewUtils.findViewWithCache(view, R.id.full_cut_msg_area).setOnClickListener(new FullCutClickListener(this,bean));
                TextView fullCutMsg = ViewUtils.findViewWithCache(view, R.id.full_text);
                // For example, current 200 and cut 20 give "活动商品已购满200,已减20元".
                fullCutMsg.setText(String.format("活动商品已购满%s,已减%s元", bean.getProvider_full_cut_inspect().getCurrent(), bean.getProvider_full_cut_inspect().getCut()));
            }else{
                ViewUtils.findViewWithCache(view, R.id.full_cut_msg_area).setVisibility(View.GONE);
            }
        }else
        {
            ViewUtils.findViewWithCache(view, R.id.provider_area).setVisibility(View.GONE);
        }

        // updateSummary totals only the selected rows belonging to this row's provider.
        if (bean.isLast()) {//最后一条显示总价格
            TextView priceView = ViewUtils.findViewWithCache(view, R.id.qtyprice);
            updateSummary(view,position);
            ViewUtils.findViewWithCache(view, R.id.provider_bottom).setVisibility(View.VISIBLE);
        }else{
            ViewUtils.findViewWithCache(view, R.id.provider_bottom).setVisibility(View.GONE);
        }

        if (item.isFull_cut_flag()) {
            ViewUtils.findViewWithCache(view, R.id.topright_img).setVisibility(View.VISIBLE);
        } else{
            ViewUtils.findViewWithCache(view, R.id.topright_img).setVisibility(View.GONE);
        }



        // The item checkbox mirrors the product's own flag, and the provider checkbox mirrors the
        // row-level flag. Both are set from the beans on every bind, so the beans hold the real
        // selection state.
        CheckBox cboxSelected=ViewUtils.findViewWithCache(view, R.id.checkbox);
        CheckBox cboxSelected_provider=ViewUtils.findViewWithCache(view, R.id.provider_checkbox);
        //设置商品列表单个购买选择状态
        if (bean.getItem().isselected()) {
            cboxSelected.setChecked(true);
        } else {
            cboxSelected.setChecked(false);
        }
        //设置供应商列表单个购买选择状态
        if (bean.isselected()) {
            cboxSelected_provider.setChecked(true);
        } else {
            cboxSelected_provider.setChecked(false);
        }


        // Click listeners are used rather than change listeners, so the setChecked calls above do
        // not trigger them.
        bindItemCheckListener(cboxSelected,position);

        bindProviderCheckListener(cboxSelected_provider, position);

        NTextView name = (NTextView) ViewUtils.findViewWithCache(view,R.id.name);
        name.setText(item.getName());

        RecyclerImageView goodsimgImageView = (RecyclerImageView) ViewUtils.findViewWithCache(view, R.id.goodsimg);
        // The image is loaded only when a photo path is present.
        if (StringUtils.isNotEmpty(item.getPhoto())) {
            ImageLoader.getInstance().displayFallback(goodsimgImageView, ApiUrls.resolveUrl(item.getPhoto()));
        }
        PricesTextView prices = (PricesTextView) ViewUtils.findViewWithCache(view,R.id.price);
        prices.setText(item.getPrice());

        PricesTextView origin_prices = (PricesTextView) ViewUtils.findViewWithCache(view, R.id.orgin_price);
        origin_prices.setText(item.getOrigin_price());
        origin_prices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线

        TextView memo = (TextView) ViewUtils.findViewWithCache(view, R.id.memo);
        memo.setText(item.getExtra_info());
        TextView stockView = (TextView) ViewUtils.findViewWithCache(view, R.id.stock_qty);
        // Stock text shows only when stock is positive. A disabled item then overrides it with a
        // red "已下架" label, because that check runs last.
        if (stockView!=null&&item.getStock_quantity()>0) {
            stockView.setTextColor(getContext().getResources().getColor(R.color.font_color_orginprice));
            stockView.setText(String.format("库存:%s",item.getStock_quantity()));
        }else if (stockView!=null) {
            stockView.setText(null);
        }
        if (stockView!=null&&!item.isEnabled()) {
            stockView.setTextColor(getContext().getResources().getColor(android.R.color.holo_red_light));
            stockView.setText("已下架");
        }

        EditText qty = (EditText) ViewUtils.findViewWithCache(view,R.id.qty);
        // The quantity field is read-only; the quantity changes only through the add and remove
        // buttons.
        qty.setEnabled(false);
        qty.setText(String.valueOf(item.getQuantity()));

        bindAddQtyListener((ImageButton) ViewUtils.findViewWithCache(view,R.id.addQty), position);
        bindRemoveQtyListener((ImageButton) ViewUtils.findViewWithCache(view,R.id.removeQty), position);

        //秒杀
        if(item.isSeckill_flag()){
            ViewUtils.findViewWithCache(view,R.id.icon_ms).setVisibility(View.VISIBLE);
        }else{
            ViewUtils.findViewWithCache(view,R.id.icon_ms).setVisibility(View.GONE);
        }


        LinearLayout jfproduct_layout =ViewUtils.findViewWithCache(view, R.id.jfprodcutShow);

        // Points-priced items show their points amount; other items hide that block.
        if(item.is_integral()) {

            TextView jfqty = (TextView) ViewUtils.findViewWithCache(view, R.id.jfqty);
            jfqty.setText(String.valueOf(item.getIntegral()));
            jfproduct_layout.setVisibility(View.VISIBLE);

        }else {

            jfproduct_layout.setVisibility(View.GONE);
        }


        // Delete, detail, quantity and checkbox listeners are recreated on each bind so that they
        // carry this row's current position.
        bindDeleteListener(ViewUtils.findViewWithCache(curContentView, R.id.delproduct), position);

        bindDetailListener(goodsimgImageView,position);
        bindDetailListener(name,position);
        return curContentView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Redraws first and then reports to the host. Selection toggles, selectAll and successful
        // quantity updates all go through here.
        super.notifyDataSetChanged();
        if (listener!=null) {
            listener.onCartChanged(cartQtyResult);
        }
    }

    private void bindDeleteListener(View view, final int position) {
        view.setOnClickListener(new DeleteClickListener(this,position));
    }
    private void bindAddQtyListener(View view, final int position) {
        view.setOnClickListener(new AddQtyClickListener(this,position));
    }
    private void bindRemoveQtyListener(View view, final int position) {
        view.setOnClickListener(new RemoveQtyClickListener(this,position));
    }

    /**
     * Sends the new quantity to the server. The local bean changes only in QtyUpdateCallback on
     * success, so the displayed quantity stays as it was until then.
     */
    final void updateQuantity(final int cartId, final int quantity, final int position) {
        ApiRequests.updateCartQuantity(cartId,quantity, AppEnter.giftFlag, new QtyUpdateCallback(this,position,quantity));
    }


    private void bindItemCheckListener(CheckBox view, final int position) {
        view.setOnClickListener(new ItemCheckListener(this,position));
    }
    private void bindProviderCheckListener(CheckBox view, final int position) {
        view.setOnClickListener(new ProviderCheckListener(this,position));
    }

    /**
     * Totals the selected rows of the provider that owns the row at position. It sums price ×
     * quantity into total and quantities into qty, and adds the provider's cut once. Example:
     * selected rows at 12.5 × 2 and 10 × 1 with a cut of 5 give qty 3, total 35, "满减额:-5" and
     * "实付:30", each amount formatted by CurrencyFormats.
     */
    private void updateSummary(View view, int position) {
        TextView priceView = ViewUtils.findViewWithCache(view, R.id.qtyprice);
        TextView fullCutMoneyView = ViewUtils.findViewWithCache(view, R.id.fullcutmoney);
        TextView fulsPayView = ViewUtils.findViewWithCache(view, R.id.realpay);
        Double total = 0d;
        int provider_id = items.get(position).getProvider_id();
        int qty = 0;
        int fullCut = 0;
        cutByProvider.clear();
        //遍历统计已选价格,统计每个供应商的满足条件,减少的价格
        for(int i=0;i<items.size();i++) {
            CarlistItemBean tempBean = items.get(i);
            if (provider_id == tempBean.getProvider_id() && tempBean.getItem().isselected()) {
                // Prices are strings parsed with Double.valueOf, so a non-numeric price throws
                // NumberFormatException here.
                total += Double.valueOf(tempBean.getItem().getPrice())* tempBean.getItem().getQuantity();
                qty += tempBean.getItem().getQuantity();
                // Only the first selected row with full-cut data adds the cut, because after it
                // the map holds the provider id. Rows without full-cut data add nothing.
                if(!cutByProvider.containsKey(tempBean.getProvider_id())){
                    if(tempBean.getProvider_full_cut_inspect()!=null) {
                        fullCut += tempBean.getProvider_full_cut_inspect() == null ? 0 : tempBean.getProvider_full_cut_inspect().getCut();
                        cutByProvider.put(tempBean.getProvider_id(), tempBean.getProvider_full_cut_inspect().getCut());
                    }
                }
            }
        }
        priceView.setText(String.format("已选择%s件商品,共计:%s",qty, CurrencyFormats.getCurrencyFormat().format(total)));
        // Without a positive cut, the cut and net-pay lines are hidden and only the gross total
        // shows.
        if(fullCut>0){
            fullCutMoneyView.setVisibility(View.VISIBLE);
            fulsPayView.setVisibility(View.VISIBLE);
            fullCutMoneyView.setText(String.format("满减额:-%s", CurrencyFormats.getCurrencyFormat().format(fullCut)));
            fulsPayView.setText(String.format("实付:%s",CurrencyFormats.getCurrencyFormat().format(total-fullCut)));
        }else
        {
            fullCutMoneyView.setVisibility(View.GONE);
            fulsPayView.setVisibility(View.GONE);
        }



    }

    /**
     * 全选或全不选,条目全选
     */
    public void selectAll(boolean isselect){
        // Sets both the row-level flag and the product flag so that both checkboxes agree after
        // the redraw.
        for (CarlistItemBean carlistItemBean : items) {
            carlistItemBean.setIsselected(isselect);
            carlistItemBean.getItem().setIsselected(isselect);
        }
        this.notifyDataSetChanged();
    }
    /**
     * 输出每个条目的选择状态日志
     */
    public void logSelection(){
        // Writes two lines per row through Logger.logError: the row-level flag first, then the
        // product flag.
        for (CarlistItemBean carlistItemBean : items) {
            Logger.logError(String.format("select:%s",carlistItemBean.isselected()));
            Logger.logError(String.format("select:%s",carlistItemBean.getItem().isselected()));
        }

    }

    /**
     * BuyCartAdapter binds this to both the product image and the name, so either one opens the
     * product detail.
     */
    private void bindDetailListener(View view, final int position){
        view.setOnClickListener(new DetailClickListener(this,position));
    }
}
