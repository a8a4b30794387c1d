/*
 * Drives the address list view. Each row is inflated from the addresspayitem layout, filled from
 * the AddressItemBean at its position, and given radio, edit and delete listeners. The current
 * mode picks which of those controls are visible. A mode change shows only when rows are next
 * drawn through getView. AddressRadioCheckListener writes selectedIndex when a radio is checked,
 * before handing the address to the AddressActionListener. setAddresses and getAddresses share the
 * list by reference, so callers that change it must call notifyDataSetChanged.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.fenrora.cellar.util.ViewUtils;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Address list adapter. The mode decides which controls each row shows, and actions go to the
 * AddressActionListener.
 */
public class AddressListAdapter extends BaseAdapter {
    /**
     * Mode values for setMode; getView handles only these three.
     */
    public static int MODE_NONE=0;
    public static int MODE_SELECT=1;
    public static int MODE_EDIT=2;

    private Context context;
    /**
     * Stored for callers; getView does not read it.
     */
    private int selectedIndex;
    /**
     * Package-visible so the row listeners can index it directly. It starts as an empty list and
     * is replaced as a whole by setAddresses.
     */
    List<AddressItemBean> addresses;
    /**
     * Starts at 0, which equals MODE_NONE, so rows hide their radio and edit controls until
     * setMode changes it.
     */
    private int mode =0;




    /**
     * Returns the AddressItemBean at position. An index outside 0..getCount()-1 throws from
     * List.get.
     */
    public Object getItem(int position) {
        return getAddress(position);
    }

    /**
     * May stay null; AddressRadioCheckListener checks for null before calling onEdit.
     */
    AddressActionListener listener;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // No redraw happens here. Callers need notifyDataSetChanged before visible rows pick up
        // the new mode.
        this.mode = mode;
    }

    public AddressActionListener getListener() {
        return listener;
    }

    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    public AddressListAdapter(Context context) {
        addresses = new ArrayList<AddressItemBean>();
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Stays 0 until set. AddressRadioCheckListener sets it to the position of the checked row.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {

        this.selectedIndex = selectedIndex;
    }

    public List<AddressItemBean> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<AddressItemBean> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // setAddresses must not be given null, because size() is called on the list directly.
        return addresses.size();
    }

    /**
     * Typed form of getItem; AddressEditClickListener and AddressRadioCheckListener use it to
     * resolve their captured position.
     */
    public AddressItemBean getAddress(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id moves to another address when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout_* attributes on the layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.addresspayitem, null);
        }

        AddressItemBean bean = addresses.get(position);

        //绑定收货人；
        TextView userName = ViewUtils.findViewWithCache(convertView, R.id.name);
        //绑定联系方式；
        TextView userPhone = ViewUtils.findViewWithCache(convertView, R.id.phone);
        //绑定详细地址；
        TextView userAddress = ViewUtils.findViewWithCache(convertView, R.id.address);
        // The radio listener is rebound on every row with that row's position, since rows are
        // recycled.
        CheckBox box = ViewUtils.findViewWithCache(convertView, R.id.radionbox);
        //绑定单选框监听;
        bindRadio(box, position);
        //收货地址的模式判断，是否需要隐藏编辑区域以及单选钮的区域；

        if(mode ==MODE_NONE){
            // NONE hides the radio, the edit area and the divider. SELECT shows all three. EDIT
            // shows the edit area and the divider without the radio. Any other mode leaves the
            // recycled row's visibility unchanged.
            ViewUtils.findViewWithCache(convertView, R.id.radionbox).setVisibility(View.GONE);
            ViewUtils.findViewWithCache(convertView, R.id.editarea).setVisibility(View.GONE);
            ViewUtils.findViewWithCache(convertView, R.id.line).setVisibility(View.GONE);

        }else if(mode ==MODE_SELECT){
            ViewUtils.findViewWithCache(convertView, R.id.radionbox).setVisibility(View.VISIBLE);
            ViewUtils.findViewWithCache(convertView, R.id.editarea).setVisibility(View.VISIBLE);
            ViewUtils.findViewWithCache(convertView, R.id.line).setVisibility(View.VISIBLE);

        }else if(mode ==MODE_EDIT){
            ViewUtils.findViewWithCache(convertView, R.id.radionbox).setVisibility(View.GONE);
            ViewUtils.findViewWithCache(convertView, R.id.editarea).setVisibility(View.VISIBLE);
            ViewUtils.findViewWithCache(convertView, R.id.line).setVisibility(View.VISIBLE);
        }

        //绑定编辑、删除事件；
        bindEdit(ViewUtils.findViewWithCache(convertView, R.id.editbtn), position);
        // The edit and delete listeners carry the row position, which is resolved against the list
        // when tapped.
        bindDelete(ViewUtils.findViewWithCache(convertView, R.id.delbtn), position);
        // The three text fields are overwritten on every call, so a recycled row never keeps the
        // previous address's text.
        userName.setText(bean.getUser());
        userPhone.setText(bean.getPhone());
        userAddress.setText(bean.getAddress());
        return convertView;
    }

    public void notifyDataSetChanged() {
        // Only delegates; unlike CartAdapter, a refresh here has no extra callback.
        super.notifyDataSetChanged();
    }

    private void bindRadio(CheckBox box, int position) {
        box.setOnCheckedChangeListener(new AddressRadioCheckListener(this, position));
    }

    private void bindEdit(View btn, int position) {
        btn.setOnClickListener(new AddressEditClickListener(this, position));


    }

    private void bindDelete(View btn, int position) {


        btn.setOnClickListener(new AddressDeleteClickListener(this, position));
    }

    /**
     * onDelete receives a position, while onEdit receives the address itself.
     */
    public interface AddressActionListener {
        public void onDelete(int position);

        public void onEdit(AddressItemBean address);
    }
}
