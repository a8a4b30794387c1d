/*
 * Shows the user's saved items in a list, with a search box, a select-all check box and a batch
 * delete button. onCreate wires the title bar and search box, then initView builds the adapter and
 * loadData requests the collection. loadData sends the current search box text as the filter, so a
 * reload keeps whatever the user typed. Batch delete asks for confirmation first, and
 * CollectionDeleteDialogListener receives the result. The views and the adapter are
 * package-private, so the helper listener classes in this package, which are built with this
 * activity, can reach them.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenrora.cellar.adapter.CollectionAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.OrderlistBean;
import com.fenrora.cellar.view.ConfirmDialog;
import com.fenrora.cellar.view.NormalListView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的收藏
 * 
 */
@ContentView(R.layout.activity_collection)
public class CollectionActivity extends BusinessBaseActivity {

	@ViewInject(R.id.listview)
	NormalListView listView;
	@ViewInject(R.id.search_text)
	EditText searchText;
	@ViewInject(R.id.noitemview)
	LinearLayout noItemView;
	@ViewInject(R.id.search_bar)
	LinearLayout searchBar;
	@ViewInject(R.id.alldelrow)
	RelativeLayout allDelRow;
	@ViewInject(R.id.selectall)
	CheckBox selectAll;
	@ViewInject(R.id.batchdel)
	Button batchDelButton;
	
	CollectionAdapter adapter;

	private List<OrderlistBean> items = new ArrayList<OrderlistBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();

		getTitleBar().setTitle("我的收藏");
		getTitleBar().setRightImage(R.drawable.top_edit);
		getTitleBar().setRightClickListener(new CollectionEditClickListener(this));
		// The search action is handled by a separate listener that is built with this activity.
		searchText.setOnEditorActionListener(new CollectionSearchActionListener(this));

		initView();
		loadData();
	}

	@Override
	public void initView() {
		super.initView();

		adapter = new CollectionAdapter(this);
		// Row events from the adapter go to CollectionItemListener, which also receives this
		// activity.
		adapter.setListener(new CollectionItemListener(this));
		listView.setAdapter(adapter);

		// Select-all changes are handled outside this class by CollectionSelectAllListener.
		selectAll.setOnCheckedChangeListener(new CollectionSelectAllListener(this));
	}
	
	@Event(R.id.right_btn)
	private void onEditClick(View v) {
		Navigator.getInstance().toHome();
	}

	@Override
	public void loadData() {
		super.loadData();

		// The filter is read from the search box at call time, so each reload uses whatever text
		// the box holds then.
		ApiRequests.loadCollections(searchText.getText().toString(),
				new CollectionLoadCallback(this));
	}
	
	@Event(R.id.batchdel)
	private void onBatchDeleteClick(View v) {
		// Only shows the confirmation dialog; the delete request itself is left to
		// CollectionDeleteDialogListener.
		ConfirmDialog.showMessage("你确定删除所有收藏吗?",
				new CollectionDeleteDialogListener(this));
	}
}
