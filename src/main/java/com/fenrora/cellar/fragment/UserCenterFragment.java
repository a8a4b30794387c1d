/*
 * User center tab: a pull-to-refresh page with the user's name, avatar, tag summaries, a QR code
 * overlay, and rows that open other screens through Navigator. onViewCreated wires the title bar
 * and listeners, shows the gift row when the current store enables gifts, then loads data through
 * ApiRequests.loadHome into UserInfoCallback. buildTagView builds one summary block per tag, and
 * the click listeners it attaches receive this fragment and, for orders and fee, the tag.
 * stopRefresh ends the pull indicator.
 */
package com.fenrora.cellar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenrora.cellar.activity.JfActivity;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.TitleBarFragment;
import com.fenrora.cellar.bean.businessbean.UcTagBean;
import com.fenrora.cellar.view.CircleImageView;
import com.fenrora.cellar.view.ConfirmDialog;
import com.fenrora.cellar.view.RowView;
import com.fenrora.cellar.view.TopBottomTextView;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.main_usercenter)
public class UserCenterFragment extends TitleBarFragment {

    @ViewInject(R.id.name)
    TextView nameView;

    @ViewInject(R.id.lucky)
    TextView luckyView;

    @ViewInject(R.id.row_tag)
    LinearLayout tagRow;

    @ViewInject(R.id.avatar)
    CircleImageView avatarView;

    @ViewInject(R.id.qrcodeimg)
    ImageView qrcodeView;

    @ViewInject(R.id.qrcodebg)
    RelativeLayout qrcodeBg;

    @ViewInject(R.id.row_me)
    RowView meRow;

    @ViewInject(R.id.row_ad)
    RowView adRow;

    @ViewInject(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView refreshScroll;


    @ViewInject(R.id.giftrow)
    RowView giftRow;

    @ViewInject(R.id.row_buy_jf)
    RowView buyJfRow;

    @ViewInject(R.id.jf_fee)
    TextView jfFeeView;

    @ViewInject(R.id.jf_ad)
    TextView jfAdView;


    String qrcodeUrl = "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initHelper();
        getHelper().showTitle();
        getHelper().setTitle(getString(R.string.tab_text_uctitle));
        getHelper().setRightImage(R.drawable.icon_settings);
        getHelper().setRightClickListener(new SettingsClickListener(this));

        refreshScroll.setOnRefreshListener(new UserCenterRefreshListener(this));

        qrcodeView.setOnLongClickListener(new QrCodeLongClickListener(this));

        // AppEnter.currentStore is filled by StoreInfoCallback on the home tab; while it is null,
        // or gifts are off, this code leaves the row's visibility as the layout sets it.
        if (AppEnter.currentStore != null && AppEnter.currentStore.isGift_enabled()) {
            giftRow.setVisibility(View.VISIBLE);
        }
        adRow.setRightTextColor(R.color.font_color_price);


        loadUserInfo();

    }

    @Event(2131624438)
    private void onShippedOrdersClick(View view) {
        // Opens the order list with the status string shipped; the two handlers below pass unpaid
        // and all.
        Navigator.getInstance().toOrderList("shipped");
    }

    @Event(2131624437)
    private void onUnpaidOrdersClick(View view) {
        Navigator.getInstance().toOrderList("unpaid");
    }

    @Event(2131624439)
    private void onAllOrdersClick(View view) {
        Navigator.getInstance().toOrderList("all");
    }

    @Event(2131624448)
    private void onAdRowClick(View view) {
        // Opens ad records with argument 0, and the gift handler below opens the gift list the
        // same way.
        Navigator.getInstance().toAdRecords(0);
    }

    @Event(2131624449)
    private void onGiftRowClick(View view) {
        Navigator.getInstance().toGiftList(0);
    }

    public void loadUserInfo() {
        // Runs on view creation and whenever the fragment is reported not visible;
        // UserInfoCallback handles the result.
        ApiRequests.loadHome(new UserInfoCallback(this));
    }




    final void stopRefresh() {
        // Does nothing when refreshScroll is null.
        if (refreshScroll != null) {
            refreshScroll.onRefreshComplete();
        }
    }

    @Event(value = R.id.row_buy_jf)
    private void onBuyJfClick(View view) {
        Navigator.getInstance().toShopJf();
    }


    View buildTagView(UcTagBean uc, String tag) {
        // Inflated with no parent, so the caller has to add the returned view to a container.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.usercenter_tag, null);
        RowView nameRow = (RowView) v.findViewById(R.id.tagname_row);
        nameRow.setTopText(uc.getAlias());
        // The name row gets a click listener only when tag is one of the two JfActivity constants;
        // any other tag leaves the row without one.
        if (tag == JfActivity.TYPE_POPULARITY) {
            nameRow.setOnClickListener(new PopularityRowClickListener(this));
        }
        if (tag == JfActivity.TYPE_SALES) {
            nameRow.setOnClickListener(new SalesRowClickListener(this));
        }

        TopBottomTextView popularityView = (TopBottomTextView) v.findViewById(R.id.popularity);
        // For sales, this block shows the sales amount with a month label such as 5月销售额. For
        // popularity, it shows the popularity number and becomes clickable, with its bottom text
        // left as inflated. Any other tag fills neither.
        if (tag == JfActivity.TYPE_SALES) {
            popularityView.setTopText(String.valueOf(uc.getSales_amount()));
            popularityView.setBottomText(String.format("%s月销售额", uc.getMonth()));
        } else if (tag == JfActivity.TYPE_POPULARITY) {
            popularityView.setTopText(String.valueOf(uc.getPopularity()));
            popularityView.setOnClickListener(new PopularityClickListener(this));
        }


        TopBottomTextView ordersCountView = (TopBottomTextView) v.findViewById(R.id.orders_count);
        // The orders and fee blocks are filled for every tag, and their listeners are given the
        // tag.
        ordersCountView.setTopText(String.valueOf(uc.getOrders_count()));
        ordersCountView.setBottomText(String.format("%s月订单", uc.getMonth()));
        ordersCountView.setOnClickListener(new OrdersCountClickListener(this, tag));


        TopBottomTextView feeView = (TopBottomTextView) v.findViewById(R.id.fee_alias);
        feeView.setTopText(String.valueOf(uc.getFee()));
        // The label joins the month and the fee alias; for example, month 5 and alias X give
        // "5月X".
        feeView.setBottomText(String.format("%s月%s", uc.getMonth(), uc.getFee_alias()));

        feeView.setOnClickListener(new FeeClickListener(this, tag));


        return v;
    }



    @Event(R.id.row_favorite)
    private void onCouponsClick(View view) {

        // Tapping the row_favorite view opens the coupons list.
        Navigator.getInstance().toCouponsList();
    }


    @Event(R.id.row_coupons)
    private void onWalletClick(View view) {
        Navigator.getInstance().toWalletMaster();
    }


    @Event(R.id.row_moods)
    private void onProfileClick(View view) {
        Navigator.getInstance().toMe();
    }

    @Event(R.id.row_collection)
    private void onCollectionClick(View view) {
        Navigator.getInstance().toCollection();
    }

    @Event(R.id.group_buy)
    private void onQrcodeClick(View view) {
        // Fetches the user's QR code; QrCodeLoadCallback shows it over the page.
        ApiRequests.loadUserQrcode(new QrCodeLoadCallback(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads user info each time the fragment is reported not visible to the user; becoming
        // visible loads nothing here.
        if (!isVisibleToUser) {
            loadUserInfo();
        }
    }

    @Event(R.id.row_collection)
    private void onCollectionRowClick(View view) {
        Navigator.getInstance().toCollection();
    }



    @Event(R.id.qrcode_grouplayout)
    private void onHideQrcodeClick(View view) {
        // Hides the overlay that QrCodeLoadCallback shows.
        qrcodeBg.setVisibility(View.GONE);

    }


    @Event(R.id.row_logout)
    private void onLadingBillsClick(View view) {
        // Tapping the row_logout view opens the lading bills list.
        Navigator.getInstance().toLadingBillsList();
    }

    @Event(R.id.row_lucky)
    private void onSettingsClick(View view) {
        Navigator.getInstance().toSetting();
    }


    @Event(R.id.scan)
    private void onUpdateInfoClick(View view) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        // The dialog gets UpdateInfoConfirmListener as its response to the question.
        confirmDialog.showMessage("你是否要更新个人信息?", new UpdateInfoConfirmListener(this));
    }
}
