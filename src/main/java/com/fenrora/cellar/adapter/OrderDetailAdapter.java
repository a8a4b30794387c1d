/*
 * Order detail adapter that lays the whole order out as one list. Position 0 is a header with the
 * four-step progress bar, the logistics row and the consignee. Next comes one row per line item,
 * then a footer with fees, serial numbers and order time. The position decides the row type, and
 * every row is inflated fresh, so each branch sets visibilities starting from the layout defaults.
 * Line-item controls hand off to separate click listeners that receive this adapter and the item.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.businessbean.OrderDetailBean;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.view.RowView;
import com.sunnever.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailAdapter extends BaseAdapter {

    /**
     * Package-visible so the click listeners in this package, such as ExpressTrackClickListener,
     * can read the context and the order.
     */
    Context context;
    OrderDetailBean orderDetail;

    public OrderDetailAdapter(Context ctx, OrderDetailBean orderDetail) {
        this.context = ctx;
        this.orderDetail = orderDetail;
    }

    @Override
    public int getCount() {
        // Header and footer are always present. A null item list gives 2 rows, and 3 items give 5:
        // position 0 is the header, positions 1 to 3 are items and 4 is the footer.
        return orderDetail.getItem_info() == null ? 2 : orderDetail.getItem_info().size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object or id; getItem and getItemId return null and 0 for every
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Uses the same null rule as getCount, so the item range here matches the row count.
        int itemCount = orderDetail.getItem_info() == null ? 0 : orderDetail.getItem_info().size();
        if (position == 0) {
            //订单状态的头部
            view = LayoutInflater.from(context).inflate(R.layout.cell_orderdetail_head, null);
            ImageView step1Img = (ImageView) view.findViewById(R.id.step1IV);
            ImageView step2Img = (ImageView) view.findViewById(R.id.step2IV);
            ImageView step3Img = (ImageView) view.findViewById(R.id.step3IV);
            ImageView step4Img = (ImageView) view.findViewById(R.id.step4IV);
            TextView step1Text = (TextView) view.findViewById(R.id.step1TV);
            TextView step2Text = (TextView) view.findViewById(R.id.step2TV);
            TextView step3Text = (TextView) view.findViewById(R.id.step3TV);
            TextView step4Text = (TextView) view.findViewById(R.id.step4TV);

            // Paid and both refund states share the second step. For example, "required_refund"
            // marks step 1 green and step 2 half, and enlarges the step 2 label.
            if ("paid".equals(orderDetail.getOrder_info().getState())
                    || "required_refund".equals(orderDetail.getOrder_info().getState())
                    || "refunded".equals(orderDetail.getOrder_info().getState())) {
                //付款成功后状态
                step1Img.setImageResource(R.drawable.step_green);
                step2Img.setImageResource(R.drawable.step_half);
                step3Img.setImageResource(R.drawable.step_gray);
                step4Img.setImageResource(R.drawable.step_gray);
                step2Text.setTextSize(16);
                step2Text.setTextColor(Color.BLACK);
            } else if ("shipped".equals(orderDetail.getOrder_info().getState())) {
                //发货后状态
                step1Img.setImageResource(R.drawable.step_green);
                step2Img.setImageResource(R.drawable.step_green);
                step3Img.setImageResource(R.drawable.step_half);
                step4Img.setImageResource(R.drawable.step_gray);
                step3Text.setTextSize(16);
                step3Text.setTextColor(Color.BLACK);
            } else if ("trading_success".equals(orderDetail.getOrder_info().getState())) {
                //交易成功状态
                step1Img.setImageResource(R.drawable.step_green);
                step2Img.setImageResource(R.drawable.step_green);
                step3Img.setImageResource(R.drawable.step_green);
                step4Img.setImageResource(R.drawable.step_done);
                step4Text.setTextSize(16);
                step4Text.setTextColor(Color.BLACK);
            } else {
                // Any other state, including one not listed above, leaves the step images as the
                // layout draws them and only emphasises the first label.
                step1Text.setTextSize(16);
                step1Text.setTextColor(Color.BLACK);

            }
            /**订单物流信息 */
            RowView expressRV = (RowView) view.findViewById(R.id.expressRow);
            // The tracking row appears only when company, express code and ship code are all
            // non-empty. The listener below is attached either way, but a hidden row takes no
            // taps.
            if (StringUtils.isNotEmpty(orderDetail.getReceiving_info().getExpress_company())
                    && StringUtils.isNotEmpty(orderDetail.getReceiving_info().getExpress_code())
                    && StringUtils.isNotEmpty(orderDetail.getReceiving_info().getShip_code())) {
                expressRV.setVisibility(View.VISIBLE);
            } else {
                expressRV.setVisibility(View.GONE);
            }
            expressRV.setOnClickListener(new ExpressTrackClickListener(this));
            TextView consignTV = (TextView) view.findViewById(R.id.consigneeTV);
            TextView addressTV = (TextView) view.findViewById(R.id.addressTV);
            // Name and phone are joined with four spaces into one line.
            consignTV.setText(orderDetail.getReceiving_info().getDeliver_user() + "    " + orderDetail.getReceiving_info().getDeliver_phone());
            addressTV.setText(orderDetail.getReceiving_info().getDeliver_address());

        } else if (position < itemCount + 1) {
            //商品列表
            view = LayoutInflater.from(context).inflate(R.layout.cell_orderdetail_good, null);
            // Position 1 maps to item index 0, because the header takes position 0.
            OrderDetailBean.ItemInfoEntity itemInfo = orderDetail.getItem_info().get(position - 1);
            ImageView goodImg = (ImageView) view.findViewById(R.id.goodImg);
            TextView goodsName = (TextView) view.findViewById(R.id.goodsNameTV);
            TextView goodsFormat = (TextView) view.findViewById(R.id.goodFormatTV);
            TextView priceTV = (TextView) view.findViewById(R.id.priceTV);
            TextView goodsNum = (TextView) view.findViewById(R.id.goodNumTV);

            RowView applyView = (RowView) view.findViewById(R.id.applyView);
            RelativeLayout backView = (RelativeLayout) view.findViewById(R.id.backView);


            Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
            Button editBtn = (Button) view.findViewById(R.id.editBackBtn);

            TextView backStateTV = (TextView) view.findViewById(R.id.backStateTV);

            TextView item_state = (TextView)view.findViewById(R.id.item_state);

            ImageLoader.getInstance().displayFallback(goodImg, ApiUrls.resolveUrl(itemInfo.getCover()));
            goodsName.setText(itemInfo.getName());
            goodsFormat.setText(itemInfo.getExtra_info());
            priceTV.setText("￥" + itemInfo.getPrice());
            goodsNum.setText("X" + itemInfo.getQuantity());

            // Return application is offered only for a "normal" item in a "shipped" order. For
            // example, a "normal" item in a "paid" order hides it.
            if ("normal".equals(itemInfo.getState()) && "shipped".equals(orderDetail.getOrder_info().getState())) {
                applyView.setVisibility(View.VISIBLE);
            } else {
                applyView.setVisibility(View.GONE);
            }
            // Any item state other than "normal" shows the back panel with the item's own state
            // text.
            if(!"normal".equals(itemInfo.getState())){
                item_state.setText(itemInfo.getState_text());
                backView.setVisibility(View.VISIBLE);
            }else{
                backView.setVisibility(View.GONE);
            }

            // Listeners are attached to all three controls on every row; visibility alone decides
            // which ones can be tapped.
            applyView.setOnClickListener(new ApplyClickListener(this, itemInfo));
            cancelBtn.setOnClickListener(new CancelRefundClickListener(this, itemInfo));
            editBtn.setOnClickListener(new ItemRefundClickListener(this, itemInfo));

            // The cancel and edit buttons appear together, and only while the item is
            // "waiting_return".
            if ("waiting_return".equals(itemInfo.getState())) {
                cancelBtn.setVisibility(View.VISIBLE);
                editBtn.setVisibility(View.VISIBLE);
            } else {
                cancelBtn.setVisibility(View.GONE);
                editBtn.setVisibility(View.GONE);
            }

            if ("before_return".equals(itemInfo.getState())) {
                backStateTV.setVisibility(View.VISIBLE);
                backStateTV.setText(itemInfo.getState_text());
            } else {
                backStateTV.setVisibility(View.GONE);
            }

            LinearLayout jfLayout = (LinearLayout) view.findViewById(R.id.jfprodcutShow);
            // Integral items show their integral count in the panel; all other items hide it.
            if (itemInfo.is_integral()) {
               TextView jfqty = (TextView) view.findViewById(R.id.jfqty);
                jfqty.setText(String.valueOf(itemInfo.getIntegral()));
                jfLayout.setVisibility(View.VISIBLE);
            } else {
                jfLayout.setVisibility(View.GONE);
            }
            view.setOnClickListener(new ItemDetailClickListener(this, itemInfo));
        } else {
            //底部信息
            view = LayoutInflater.from(context).inflate(R.layout.cell_orderdetail_foot, null);
            TextView shipFeeTV = (TextView) view.findViewById(R.id.shipFee);
            TextView discountTV = (TextView) view.findViewById(R.id.discountFee);
            TextView realTV = (TextView) view.findViewById(R.id.payFee);

            TextView orderSnTV = (TextView) view.findViewById(R.id.orderSn);
            TextView paySnTV = (TextView) view.findViewById(R.id.paySn);
            TextView orderTimeTV = (TextView) view.findViewById(R.id.orderTime);

            shipFeeTV.setText("￥" + orderDetail.getOrder_info().getShip_fee());
            discountTV.setText("￥" + orderDetail.getOrder_info().getCoupons_deduction());
            realTV.setText("￥" + orderDetail.getOrder_info().getReal_amount());

            orderSnTV.setText(orderDetail.getOrder_info().getFlow_id());
            paySnTV.setText(orderDetail.getOrder_info().getPayment_id());
            // Order time is in seconds and is multiplied by 1000 because Date takes milliseconds;
            // for example, 60 becomes 60000. The long literal 1000l keeps the product in long
            // arithmetic, so a seconds value in the billions does not overflow. The result is
            // formatted in the device's default time zone.
            orderTimeTV.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(orderDetail.getOrder_info().getOrder_time() * 1000l)));

        }
        return view;
    }
}
