/*
 * Checkout screen built around an OrderNewBean passed as the "ordernew" extra. It flattens the
 * providers' cart items into list rows, shows the wallet, points, coupon and required-field rows
 * the order allows, and keeps the payable amount current. Work message 0 builds cartItems and
 * cartItemIds and then posts 0 to the UI handler. The UI handler inflates the rows and disables
 * the pay button when a provider fee is "-1". recalculateAmount runs again whenever coupons or the
 * order change, and onSubmitClick sends the collected choices to createOrder.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.adapter.AddressListAdapter;
import com.fenrora.cellar.adapter.AddressMode;
import com.fenrora.cellar.adapter.CartListAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.CurrencyFormats;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;
import com.fenrora.cellar.bean.businessbean.CarlistItemBean;
import com.fenrora.cellar.bean.businessbean.OrderNewBean;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.view.CommonListView;
import com.fenrora.cellar.view.PricesTextView;
import com.fenrora.cellar.view.RowView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.settlementact)
public class SettlementActivity extends BusinessBaseActivity {


    /**
     * Result code the caller receives through finishWithResult once an order is created.
     */
    public static final int RESULT_ORDER_CREATED = 407;
    @ViewInject(R.id.nowpaybtn) Button payButton;

    private AddressListAdapter addressAdapter;
    private CartListAdapter productAdapter;
    List<AddressItemBean> addressList;

    private OrderNewBean orderBean;
    /**
     * Ids of the coupons chosen on the coupon screen. They stay null until that screen returns
     * some, and onSubmitClick treats null as no coupons.
     */
    private String[] couponIds;

    @ViewInject(R.id.adrlistview) CommonListView addressListView;//地址列表
    @ViewInject(R.id.productlistview) LinearLayout productListView;//商品列表
    @ViewInject(R.id.showmoreadr) TextView showMoreAddressView;//地址更多
    @ViewInject(R.id.addnewBtn) LinearLayout addNewAddressRow;//添加地址

    @ViewInject(R.id.amount) PricesTextView amountView;//支付金额
    @ViewInject(R.id.walletrow) RowView walletRow; //钱包
    @ViewInject(R.id.couponrow) RowView couponRow; //优惠券
    @ViewInject(R.id.require_field) RowView requireFieldRow; //其它
    @ViewInject(R.id.comment) EditText commentEdit; //备注
    @ViewInject(R.id.require_field_row) LinearLayout requireFieldContainer;
    @ViewInject(R.id.jfrow) RowView jfRow;

    @ViewInject(R.id.jigoods_tip) TextView jfTipView;
    @ViewInject(R.id.jfproduct_row) LinearLayout jfProductRow;

    /**
     * Flattened rows across all providers, rebuilt from scratch by each work message 0.
     */
    private List<CarlistItemBean> cartItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        getTitleBar().setTitle(getString(R.string.tab_text_settlement)); //标题
        // orderBean must be set before initSettings and loadData, because both dereference it
        // without a null check.
        orderBean = (OrderNewBean) getExtraObject("ordernew"); //获取数据对象
        initSettings(); //初始化
        loadData(); //加载数据
    }

    /**
     * 更新服务商信息
     */
    void updateProvider(OrderNewBean.ProvidersEntity providersEntity){

        // Copies the new display fee, amount and fee onto every provider whose id equals the
        // entity's provider_id. Providers with no match are left unchanged, and nothing is added.
        for (int i = 0 ; i <orderBean.getProviders().size();i++){
            if (orderBean.getProviders().get(i).getId() == providersEntity.getProvider_id()){
                orderBean.getProviders().get(i).setDisplay_fee(providersEntity.getDisplay_fee());
                orderBean.getProviders().get(i).setAmount(providersEntity.getAmount());
                orderBean.getProviders().get(i).setFee(providersEntity.getFee());
            }
        }
    }

    /**
     * 初始化
     */
    @Override
    public void initSettings() {
        super.initSettings();
        addressAdapter = new AddressListAdapter(this);//创建地址适配器
        addressAdapter.setListener(new SettlementAddressCallback(this)); //点击地址回调
        addressListView.setAdapter(addressAdapter);//列表中添加Item适配器

        // The item list is assembled in handleWorkMessage, which then hands off to handleUiMessage
        // to draw it.
        postMessage(getWorkHandler(), 0);//整理商品列表数据

        if (StringUtils.isNotEmpty(orderBean.getField_require_name())) {
            requireFieldRow.setTopText(orderBean.getField_require_name()); //设置必填项名称
            requireFieldContainer.setVisibility(View.VISIBLE);
        }
        // The wallet row appears only when the balance parses to more than zero and the order
        // enables wallet pay. The points row below follows the same rule with the bee balance.
        if (NumberUtil.toDouble(orderBean.getWallet_wallet_amount()) > 0 && orderBean.isWallet_pay_enable()) {
            walletRow.setDescText(String.format("钱包余额:%s", CurrencyFormats.getCurrencyFormat().format(Double.valueOf(orderBean.getWallet_wallet_amount())))); //可用钱包金额
            walletRow.setVisibility(View.VISIBLE);
        }
        if (NumberUtil.toDouble(orderBean.getBee_wallet_amount()) > 0 && orderBean.isBee_pay_enable()) {
            jfRow.setDescText(String.format("积分余额:%s", CurrencyFormats.getCurrencyFormat().format(Double.valueOf(orderBean.getBee_wallet_amount())))); //可用积分金额
            jfRow.setVisibility(View.VISIBLE);
        }
        // Both listeners are attached whether or not their rows are visible.
        jfRow.setOnCheckedListener(new SettlementPointsCheckListener(this));  //积分使用监听器
        walletRow.setOnCheckedListener(new SettlementWalletCheckListener(this));//钱包使用监听器

        // getCoupons() is dereferenced directly, so the order must carry a coupons entity even
        // when its list is null or empty.
        if (orderBean.getCoupons().getCoupons() != null && orderBean.getCoupons().getCoupons().size() > 0) {
            couponRow.setVisibility(View.VISIBLE); //优惠券
        }
        try {
            // Any NullPointerException raised while reading the member integral is caught, and the
            // row stays hidden.
            if (orderBean.getMember_integral()>0){ //积分大于0
                jfProductRow.setVisibility(View.VISIBLE); //设置jfProductRow可见
            }
        }catch (NullPointerException e){
            ;
        }

        // Example: the cart needs 300 and the member has 200, so the red "insufficient" text shows
        // both figures. With 500 available, the other branch shows 300 used and 500 - 300 = 200
        // left.
        if (orderBean.getCart_integral()>orderBean.getMember_integral()) {
            jfTipView.setText(Html.fromHtml(String.format("<font color=\"red\">积分不足</font>,本单需要积分%s,您的剩余可用积分%s.",
                    orderBean.getCart_integral(), orderBean.getMember_integral())));

        }else {
            jfTipView.setText(Html.fromHtml(String.format("使用积分<font color=\"red\">%s</font>,你的剩余可用积分%s.",
                    orderBean.getCart_integral(), orderBean.getMember_integral()-orderBean.getCart_integral())));

        }

    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 0://服务商列表不是空
                for (OrderNewBean.ProvidersEntity providersEntity : orderBean.getProviders()) {
                    // Each provider's fee must be non-null here. A fee of "-1" on any provider
                    // greys out and disables the pay button.
                    if (providersEntity.getFee().equals("-1")){
                        payButton.setBackgroundColor(getResources().getColor(R.color.font_color_listitem));
                        payButton.setEnabled(false);
                    }
                }
                // Old rows are removed so that repeated refreshes do not stack duplicate rows.
                if (productListView.getChildCount() > 0)
                    productListView.removeAllViews();
                productAdapter = new CartListAdapter(this,  cartItems);
                //添加商品布局
                for (int i=0;i<productAdapter.getItems().size();i++) {
                    // Rows come from the adapter's getView and go into a plain LinearLayout, so
                    // every item is inflated at once.
                    View itemView = productAdapter.getView(i,null,null);
                    productListView.addView(itemView);
                }
                break;
        }
    }

    @Override
    public void handleWorkMessage(Message msg) {
        super.handleWorkMessage(msg);
        switch (msg.what) {
            case 0:
                // With no providers, nothing is rebuilt and no UI message is posted, so cartItems
                // and cartItemIds keep their previous values.
                if (orderBean.getProviders()!= null && orderBean.getProviders().size() >0){
                    cartItems = new ArrayList<>();
                    cartItemIds = new ArrayList<>();
                    for (int i=0;i<orderBean.getProviders().size();i++){ //遍历服务商
                        OrderNewBean.ProvidersEntity providersEntity = orderBean.getProviders().get(i); //获取每个服务商数据
                        for (int m=0; providersEntity.getCart_items()!= null && m< providersEntity.getCart_items().size();m++){
                            BuyCartItemBean item = providersEntity.getCart_items().get(m);
                            CarlistItemBean carlistItem = new CarlistItemBean();
                            carlistItem.setItem(item); //构造CarlistItemBean
                            carlistItem.setProvider_full_cut_config(providersEntity.getFull_cut_config());
                            carlistItem.setProvider_full_cut_flag(providersEntity.isFull_cut_flag());
                            carlistItem.setProvider_full_cut_inspect(providersEntity.getFull_cut_inspect());
                            carlistItem.setProvider_id(providersEntity.getId());
                            carlistItem.setProvider_name(providersEntity.getName());
                            carlistItem.setDisplay_fee(providersEntity.getDisplay_fee());
                            // First and last are flagged per provider, so a provider with a single
                            // item gets both flags. The provider's full-cut data, id, name and
                            // display fee are copied onto each of its item rows.
                            if (m == 0){ //标记第一项
                                carlistItem.setFirst(true);
                            }
                            if (m == providersEntity.getCart_items().size()-1){ //标记最后一项
                                carlistItem.setLast(true);
                            }
                            cartItems.add(carlistItem); //将此对象加入到数组
                            // cartItemIds is sent as the item list in createOrder.
                            cartItemIds.add(String.valueOf(item.getId()));//加入购物车项ID
                        }
                    }

                    // Reuses msg.what so that case 0 of handleUiMessage draws these rows.
                    postMessage(getUiHandler(), msg.what);//通知界面刷新商品列表
                }
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // The amount is computed from the order and the row states before the address request is
        // sent, and neither step depends on the other.
        recalculateAmount();
        loadAddresses();
    }

    /**
     * Payable amount = order amount + every provider fee - selected coupon values - every
     * provider's full-cut amount. The wallet balance and then the points balance each cover what
     * they can. Example: 100 + 10 - 5 - 15 = 90, a wallet of 30 leaves 60, and points of 80 bring
     * it to 0. Once the amount is 0, the points balance is not applied.
     */
    public void recalculateAmount() {
        double amount = orderBean.getAmount(); //应该支付总额度
        double fee = 0;//所有服务商运费总和
        int cutTotal = 0;
        for (OrderNewBean.ProvidersEntity entity: orderBean.getProviders()){
            fee += NumberUtil.toDouble(entity.getFee());
             cutTotal = cutTotal + (entity.getFull_cut_inspect()!=null ?entity.getFull_cut_inspect().getCut():0);
        }
        double couponVal = 0;
        if (orderBean.getCoupons().getCoupons() != null) {
            for (OrderNewBean.CouponsEntity.CouponsItem item : orderBean.getCoupons().getCoupons()) {
                if (item.isSelect()) {
                    couponVal += item.getValue();
                }
            }
        }
        amount=amount + fee - couponVal -cutTotal; //减去优惠金额
        if (walletRow.isChecked()) {//钱包
            double balc = NumberUtil.toDouble(orderBean.getWallet_wallet_amount());
            // A wallet balance equal to or above the amount clears it fully; otherwise only the
            // balance is subtracted.
            if (balc - amount >= 0) {
                amount = 0;
            } else {
                amount -= balc;
            }
        }
        if (jfRow.isChecked()) {//积分
            double balc = NumberUtil.toDouble(orderBean.getBee_wallet_amount());
            if (amount != 0) {
                if (balc - amount >= 0) {
                    amount = 0;
                } else {
                    amount -= balc;
                }
            }
        }
        amountView.setPrice(amount); //设置金额视图
    }

    /*
    获取收货地址列表
     */
    void loadAddresses() {

      // The address list arrives in SettlementAddressListCallback, which receives this activity.
      ApiRequests.loadAddresses(new SettlementAddressListCallback(this));
    }



    /**
     * Shows only the given address in SINGLE mode and records its id for createOrder. It also
     * hides the add row and offers the "more" link to expand the list.
     */
    void showAddress(AddressItemBean bean) {
        addressId = String.valueOf(bean.getId());//设置地址ID
        addNewAddressRow.setVisibility(View.GONE);//隐藏添加地址
        List<AddressItemBean> beans = new ArrayList<>();
        beans.add(bean);//构造AddressItemBean数组
        addressAdapter.setMode(AddressMode.SINGLE);//切换为单个地址显示
        addressAdapter.setAddresses(beans);//设置地址集
        addressAdapter.notifyDataSetChanged();//刷新提示适配器数据改变
        showMoreAddressView.setVisibility(View.VISIBLE);//显示查看更多
    }


    String addressId;

    @Event(R.id.showmoreadr)
    private void onShowMoreAddressClick(View v) {
        // Switches to ALL mode with addressList and swaps the visibility of the add row and the
        // "more" link, the reverse of showAddress.
        addressAdapter.setMode(AddressMode.ALL);
        addressAdapter.setAddresses(addressList);
        addressAdapter.notifyDataSetChanged();
        addNewAddressRow.setVisibility(View.VISIBLE);
        showMoreAddressView.setVisibility(View.GONE);
    }

    @Event(R.id.couponrow)
    private void onCouponClick(View v) {
        Navigator.getInstance().toCoupons(orderBean.getCoupons());
    }

    @Event(R.id.addnewBtn)
    private void onAddAddressClick(View v) {
        Navigator.getInstance().toAddressManage(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 9 reloads the address list. Any other result that carries data is read for
        // coupon ids and a coupons entity.
        if (resultCode == 9) {
            loadAddresses();
        } else if (data != null) {
            if (data.getStringArrayExtra("coupon_ids") != null) {
                couponIds = data.getStringArrayExtra("coupon_ids");
                // The used-coupon count is shown only for result code 1, while the ids are kept
                // for any result that carries them.
                if (resultCode == 1) {
                    couponRow.setDescText(String.format("已使用%s张优惠劵", couponIds.length));
                }
            }
            if (data.getSerializableExtra("coupons") != null){
                OrderNewBean.CouponsEntity couponsEntity = (OrderNewBean.CouponsEntity) data.getSerializableExtra("coupons");
                orderBean.setCoupons(couponsEntity);
            }

            // Recalculated after the coupons entity is replaced, because recalculateAmount sums
            // the items marked selected.
            recalculateAmount();
        }
    }

    @Event(R.id.nowpaybtn)
    private void onSubmitClick(View v) {
        // Blocks submission when the order enables a named required field and that field is blank.
        // The toast names the field.
        if (orderBean.isField_require_enable() && StringUtils.isNotEmpty(orderBean.getField_require_name())
                && !StringUtils.isNotEmpty(requireFieldRow.getEditText().getText().toString())) {
            showToast(orderBean.getField_require_name() + "必须填写");
            requireFieldRow.getEditText().setFocusable(true);
        } else {
            // The coupon flag is 1 only when there is at least one id. The wallet and points flags
            // are sent as "true" or an empty string.
            boolean cpn_enable = couponIds != null && couponIds.length > 0;
            ApiRequests.createOrder("wxpay_v2",
                    walletRow.isChecked() ? "true" : "",
                    jfRow.isChecked() ? "true" : "",
                    cartItemIds, //购物车项ID列表
                    AppEnter.giftFlag,
                    cpn_enable ? 1 : 0, couponIds,
                    addressId,
                    requireFieldRow.getEditText().getText().toString(),
                    commentEdit.getText().toString(),
                    orderBean.isBuy_now_flag(),
                    new OrderCreateCallback(this) //订单创建回调处理
            );


        }
    }

    OrderNewBean getOrderParams() {
        return orderBean;
    }

    /**
     * Takes the order (with its providers' new fees), rebuilds the rows through the given work
     * message and recomputes the amount.
     */
    void refreshOrder(OrderNewBean order, int what) {
        orderBean = order;
        // Rows are rebuilt through the work handler, while the amount is recomputed right away
        // from the new provider fees.
        postMessage(getWorkHandler(), what);
        recalculateAmount();
    }

    List<String> cartItemIds;


    final void finishWithResult() {
        // The caller sees RESULT_ORDER_CREATED (407) as the result code.
        setResult(RESULT_ORDER_CREATED);
        finish();
    }
}
