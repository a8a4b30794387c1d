/*
 * Lets the user set their referrer's lucky number. The save text on the title bar is wired to
 * RefereeModSubmitListener. submitReferee shows a prompt when the row is empty, and otherwise
 * sends the text with bindParentLuckyNumber, handled by RefereeModCallback.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.view.RowView;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 推荐人修改
 */
@ContentView(R.layout.refereelayout)
public class RefereeModActivity extends BusinessBaseActivity {

    @ViewInject(R.id.refer_row)
    RowView referRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();
        getTitleBar().setTitle("推荐人修改");

        getTitleBar().setRightText("保存");
        getTitleBar().setRightClickListener(new RefereeModSubmitListener(this));
    }

    /**
     * The text is sent exactly as typed, with no trimming or format check here.
     */
    final void submitReferee() {
        if (!StringUtils.isNotEmpty(referRow.getEditText().getText().toString())) {
            showToast("请输入推荐人幸运号");
        } else {
            ApiRequests.bindParentLuckyNumber(referRow.getEditText().getText().toString(), new RefereeModCallback(this));
        }
    }
}
