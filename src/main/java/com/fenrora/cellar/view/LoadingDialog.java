/*
 * Non-cancellable loading dialog; both constructors apply the LodingDialog style.
 */
package com.fenrora.cellar.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.sunnever.app.R;

/**
 * 正在加载弹出控件
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.LodingDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context,R.style.LodingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches cannot close it, so the caller must dismiss it when
        // loading ends.
        setCancelable(false);
        setContentView(R.layout.loading_progress_dialog);
    }
}
