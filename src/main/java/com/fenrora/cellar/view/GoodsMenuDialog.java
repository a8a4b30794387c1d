/*
 * Menu dialog on a product page that offers home and share actions. The product to share must be
 * set with setProduct before share is tapped. Tapping the rtview area closes the dialog through
 * MenuDismissListener.
 */
package com.fenrora.cellar.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.api.ShareManager;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.businessbean.ProductBean;
import com.fenrora.cellar.util.StringUtils;
import com.sunnever.app.R;

public class GoodsMenuDialog extends AlertDialog  implements View.OnClickListener {
    private ProductBean product;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public GoodsMenuDialog(Context context) {
        super(context);
    }

    public GoodsMenuDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public GoodsMenuDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goodsdetail_menu);

        Button homeButton = (Button) findViewById(R.id.homeBtn);
        Button shareButton = (Button) findViewById(R.id.shareBtn);
        LinearLayout dismissLayout = (LinearLayout) findViewById(R.id.rtview);

        homeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        dismissLayout.setOnClickListener(new MenuDismissListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homeBtn:
                // Navigates home without dismissing this dialog.
                Navigator.getInstance().toHome();
                break;
            case R.id.shareBtn:
                // The dialog closes before sharing starts; with no product set, tapping share only
                // closes the dialog.
                dismiss();
                if (product != null) {
                    // The first photo becomes the share image, or an empty string when the product
                    // has no photos.
                    String photo = "";
                    if (product.getPhotos() != null && product.getPhotos().size() > 0) {
                        photo = product.getPhotos().get(0);
                    }
                    ShareManager shareManager = new ShareManager();
                    shareManager.setImageId(product.getId());
                    // The API host is used as the share link when share_url is empty.
                    shareManager.shareToBoard(product.getName(), product.getComment(), StringUtils.isNotEmpty(product.getShare_url()) ? product.getShare_url() : ApiUrls.getHost(), photo, 0);
                }
                break;
        }
    }
}
