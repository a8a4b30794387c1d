/*
 * Lists return reasons and shows a check mark on the row whose identifier equals the selected
 * value. Each row is a list of at least two strings holding a label and an identifier, and the
 * swapped flag says which index holds which. getSelected and setSelected expose the choice; after
 * setSelected, the list must be notified before the mark moves.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sunnever.app.R;

import java.util.List;

public class ReturnReasonAdapter extends BaseAdapter {
	private Context context;
	private List<List<String>> reasons;
	private String selected;
	/**
	 * 是否交换顺序，true表示原因在第1项，false表示原因在第2项，而第1项是原因标识
	 */
	private boolean swapped;


	public ReturnReasonAdapter(Context context,List<List<String>> reasons,String selected,boolean swapped){
		this.context=context;
		this.reasons=reasons;
		this.selected=selected;
		this.swapped=swapped;
	}

	@Override
	public int getCount() {

		return reasons.size();
	}

	@Override
	public Object getItem(int position) {

		return getRow(position);
	}
	public List<String> getRow(int position){
		return reasons.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView==null){
			convertView= LayoutInflater.from(context).inflate(R.layout.cell_returnreason, null);
		}
		// Views are looked up again on every bind, without caching.
		TextView tv= (TextView) convertView.findViewById(R.id.title);
		ImageView img= (ImageView) convertView.findViewById(R.id.img);
		// Example: with swapped true and row ["Damaged", "3"], the row shows "Damaged" and the
		// mark is visible when selected is "3". With swapped false, the same reason arrives as
		// ["3", "Damaged"].
		if (swapped){
			tv.setText(reasons.get(position).get(0));
			// selected must be non-null, since equals is called on it for every row.
			if (selected.equals(reasons.get(position).get(1))){
				img.setVisibility(View.VISIBLE);
			}else {
				img.setVisibility(View.GONE);
			}

		}else {
			tv.setText(reasons.get(position).get(1));
			if (selected.equals(reasons.get(position).get(0))) {
				img.setVisibility(View.VISIBLE);
			} else {
				img.setVisibility(View.GONE);
			}

		}


		return convertView;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}
}
