/*
 * Screen showing how a sent gift pack has been claimed. It takes the pack id and the Gift_SendBean
 * from intent extras and reloads the detail through GiftShowCallback on every resume. It hides the
 * share button when all gifts are used. Sharing combines the loaded detail's remark name and share
 * URL with the pack's total gift count and the store's gift logo.
 */
package com.fenrora.cellar.activity.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrora.cellar.adapter.GiftShowAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.ShareManager;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.Gift_SendBean;
import com.fenrora.cellar.bean.businessbean.Gift_ShowDtlBean;
import com.fenrora.cellar.util.Logger;
import com.fenrora.cellar.view.CircleImageView;
import com.fenrora.cellar.view.NormalListView;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 赠送列表
 */

@ContentView(R.layout.gift_showdtl)
public class GiftShowActivity extends BusinessBaseActivity {

    @ViewInject(R.id.headimg)
    CircleImageView avatarImage;
    @ViewInject(R.id.remark_name)
    TextView remarkNameText;
    @ViewInject(R.id.listview)
    NormalListView itemList;
    @ViewInject(R.id.giftgetstate)
    TextView claimStateText;
    // #begin 分享功能
    @ViewInject(R.id.button_share)
    Button shareButton;
    // #end

    private int packId;
    GiftShowAdapter adapter;
    Gift_SendBean sendBean;
    /**
     * Set by GiftShowCallback and null until the first load succeeds; onShareClick reads it.
     */
    Gift_ShowDtlBean showDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initTitleBar();
        getTitleBar().setTitle("礼包领取详情");
        getTitleBar().setBackgroundColor(getResources().getColor(android.R.color.transparent));

        packId = getIntent().getIntExtra("packid", 0);
        // The send bean must be present, because initView reads its counts straight away.
        sendBean = (Gift_SendBean) getIntent().getSerializableExtra("item");


        // loadData is not called here, since onResume follows onCreate and makes the first load.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void initView() {
        super.initView();

        adapter = new GiftShowAdapter(this);
        itemList.setAdapter(adapter);

        // Compares the counts from the intent's send bean, so this reflects the state when the
        // screen opened, not after reloads.
        if (sendBean.getUsed_gift_num() == sendBean.getTotal_gift_num()) {
            // 礼物领取完毕
            // #begin 分享功能
            shareButton.setVisibility(View.GONE);
            // #end
        }
    }

    // #begin 分享功能
    @Event(R.id.button_share)
    private void onShareClick(View v) {

        String shopLogo = AppEnter.currentStore.getGift_logo();
        ShareManager.getInstance().shareGift(showDetail.getRemark_name(),
                String.valueOf(sendBean.getTotal_gift_num()), ApiUrls.resolveUrl(shopLogo), ApiUrls.resolveUrl(showDetail.getShare_url()));
        Logger.logError(ApiUrls.resolveUrl(showDetail.getShare_url()));
    }
    // #end

    @Override
    public void loadData() {
        super.loadData();

        ApiRequests.loadGiftShowDetail(packId, new GiftShowCallback(this));
    }
}
