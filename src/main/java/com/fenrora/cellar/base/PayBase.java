/*
 * Base class for payment screens. onCreate creates the Weixin API object for the pay app id.
 * onPayResponse turns a pay response into a display chosen by AppEnter.payScene. showResult fills
 * the result layout and wires its two buttons to listeners chosen by scene. Subclasses must assign
 * resultLayout, statusText, primaryButton and secondaryButton first, because these methods use
 * them directly. setResultStatus maps success to the result codes defined here.
 */
package com.fenrora.cellar.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.config.AppConfig;
import com.sunnever.app.R;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayBase extends BusinessBaseActivity
{
    protected IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Created right after super.onCreate, so subclass code that runs after that call can use
        // it.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxPayAppId);

    }

    public static String PAY_TAG = "paytag";
    /**
     * Shows the success layout only when the "paytag" extra equals "trading_success"; a missing
     * extra leaves the screen unchanged.
     */
    protected void checkTradingResult()
    {
        String tagValue = getStringArg(PAY_TAG);
        if (tagValue != null && tagValue.equals("trading_success")) {
            showResult(true);
        }
    }

    protected LinearLayout resultLayout;
    protected TextView statusText;
    protected Button primaryButton;

    protected Button secondaryButton;

    /**
     * Codes that setResultStatus passes to setResult, for the calling activity's onActivityResult.
     */
    public static int RESULT_SUCCESS = 101;
    public static int RESULT_FAILED = 102;


    protected void onPayResponse(BaseResp resp)
    {
        if (resp != null)
        {
            // An errCode of 0 counts as success; any other value takes the failure branch.
            boolean success = resp.errCode == 0;

            // Page pay only swaps the status icon; the result layout and buttons are left as they
            // are.
            if (AppEnter.payScene == AppEnter.SCENE_PAGE_PAY)
            {
                if (success)
                {
                    Drawable statusDrawable = getResources().getDrawable(R.drawable.icon_pay_success);
                    statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                    statusText.setCompoundDrawables(null, statusDrawable, null, null);
                    statusText.setText("");
                } else
                {
                    Drawable statusDrawable = getResources().getDrawable(R.drawable.icon_pay_faild);
                    statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                    statusText.setCompoundDrawables(null, statusDrawable, null, null);
                    statusText.setText("");
                }
            } else if (AppEnter.payScene == AppEnter.SCENE_SHOP_PAY)
            {
                if (success)
                {
                    // On success, a shop payment opens the page that ScanO2oActivity stored in
                    // AppEnter.o2oPageId and closes this screen.
                    Navigator.getInstance().toMagicShow(AppEnter.o2oPageId);
                    finish();
                } else
                {
                    Drawable statusDrawable = getResources().getDrawable(R.drawable.icon_pay_faild);
                    statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                    statusText.setCompoundDrawables(null, statusDrawable, null, null);
                    statusText.setText("");
                }

            } else
            {
                // Other scenes ask the server about payOrderId, sent as its decimal string (42
                // becomes "42"); PayCallback handles the reply.
                ApiRequests.checkPayment(AppEnter.payOrderId + "", new PayCallback(this));
            }
        }
    }

    protected void showResult(boolean success)
    {
        if (success)
        {

            resultLayout.setVisibility(View.VISIBLE);

            // setCompoundDrawables draws nothing without bounds, so each icon first gets its
            // minimum size as bounds.
            Drawable statusDrawable = getResources().getDrawable(R.drawable.icon_pay_success);
            statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
            statusText.setCompoundDrawables(null, statusDrawable, null, null);
            statusText.setText(getString(R.string.msg_pay_success));

            primaryButton.setText("");
            primaryButton.setOnClickListener(new ShowAllOrdersClickListener(this));

            // The secondary button depends on the scene. Gift and lading-bill payments get their
            // own listeners, and every other scene continues shopping.
            if (AppEnter.payScene == AppEnter.SCENE_GIFT) {
                secondaryButton.setText("");
                secondaryButton.setOnClickListener(new ShowGiftsClickListener(this));
            } else if (AppEnter.payScene == AppEnter.SCENE_LADING_BILL) {
                secondaryButton.setText("");
                secondaryButton.setOnClickListener(new ShowLadingBillsClickListener(this));
            } else {
                secondaryButton.setText("");
                secondaryButton.setOnClickListener(new ContinueShoppingClickListener(this));
            }
        }
        else
        {
            resultLayout.setVisibility(View.VISIBLE);

            Drawable statusDrawable = getResources().getDrawable(R.drawable.icon_pay_faild);
            statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
            statusText.setCompoundDrawables(null, statusDrawable, null, null);
            statusText.setText(getString(R.string.msg_pay_faild));

            primaryButton.setText("");
            // On failure, both buttons get the same pair of listeners regardless of scene.
            primaryButton.setOnClickListener(new PayStatusClickListener(this));

            secondaryButton.setText("");
            secondaryButton.setOnClickListener(new PayStatusAltClickListener(this));
        }
    }

    /**
     * Only sets the result code; the caller still has to finish the activity.
     */
    void setResultStatus(boolean success)
    {

        if (success)
        {
            setResult(RESULT_SUCCESS);
        }
        else
        {
            setResult(RESULT_FAILED);
        }
    }
}
