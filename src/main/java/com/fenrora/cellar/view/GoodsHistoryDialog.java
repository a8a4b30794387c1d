/*
 * Dialog that lists browsed goods. onCreate reads every stored goods detail from the local
 * database and shows them through GoodsFootAdapter. Tapping a row opens that product's detail
 * page, and tapping the close area dismisses the dialog.
 */
package com.fenrora.cellar.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenrora.cellar.adapter.GoodsFootAdapter;
import com.fenrora.cellar.api.DatabaseManager;
import com.fenrora.cellar.bean.dbbean.GoodsDetailBean;
import com.sunnever.app.R;

import java.util.List;

/**
 * 历史浏览记录弹出控件
 */
public class GoodsHistoryDialog extends AlertDialog {

    private ListView listView;
    /**
     * Every constructor sets this. onCreate uses it for the database and adapter.
     */
    private Context context;

    public GoodsHistoryDialog(Context context) {
        super(context);
        this.context = context;
    }

    public GoodsHistoryDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public GoodsHistoryDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goodsdetail_foot);

        listView = (ListView) findViewById(R.id.listView);

        List<GoodsDetailBean> goodShowList = DatabaseManager.getInstance(context).getAllGoodsDetails();
        GoodsFootAdapter adapter = new GoodsFootAdapter(context,goodShowList);
        listView.setAdapter(adapter);
        // The same list object goes to the adapter and to the click listener, so a clicked
        // position indexes the row that is shown.
        listView.setOnItemClickListener(new HistoryItemClickListener(this,goodShowList));
        // The whole closehisdia layout acts as the close control, not a single button.
        LinearLayout closeLayout = (LinearLayout)findViewById(R.id.closehisdia);
        closeLayout.setOnClickListener(new DialogDismissClickListener(this));
    }
}
