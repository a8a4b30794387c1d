/*
 * Coupon list adapter that binds each coupon's remark, amount, validity and source into a recycled
 * row, then styles the row by state. Unused rows get the active background and a share icon. Its
 * click goes to ShareClickListener, which reads the coupon back from this adapter's list by
 * position. Used and expired rows hide sharing and show a status label on the grey background.
 * Callers set the list mode with setUnused and, for the unused list, the shared state with
 * setState; getView reads both on every bind.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrora.cellar.bean.businessbean.MyCouponItemBean;
import com.fenrora.cellar.util.ViewUtils;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表适配器
 */
public class CouponAdapter extends BaseAdapter {

    private CouponClickListener clickListener;
    private boolean selectable=false;
    private boolean editing=false;
    private int viewMode;
    /**
     * One state applies to every row of the unused list. The history list (unused false) mixes used
     * and expired coupons, so each row there takes its coupon's own status. Both are compared
     * against the three STATE_ constants below.
     */
    private String state = STATE_UNUSED;
    private boolean unused = true;

    public static final String STATE_UNUSED = "unused";
    public static final String STATE_USED = "used";
    public static final String STATE_EXPIRED = "expired";

    /**
     * Package-visible so ShareClickListener can read the coupon at a clicked position. It is the
     * same list object that the second constructor or setCoupons received, so changes the caller
     * makes to that list show here after notifyDataSetChanged.
     */
    List<MyCouponItemBean> coupons;

    private Context context;

    public CouponAdapter(Context context) {
        coupons = new ArrayList<MyCouponItemBean>();
        this.context = context;
    }

    public CouponAdapter(Context context, List<MyCouponItemBean> coupons) {
        this.coupons = coupons;
        this.context = context;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUnused(boolean unused) {
        this.unused = unused;
    }

    public boolean getEditing(){
        return editing;
    }

    public void setEditing(boolean editing){
        this.editing=editing;
    }

    public boolean getSelectable(){
        return this.selectable;
    }

    public CouponClickListener getClickListener(){
        return this.clickListener;
    }


    public void setClickListener(CouponClickListener clickListener){
        this.clickListener=clickListener;
    }

    public void setSelectable(boolean selectable){
        this.selectable=selectable;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public int getViewMode() {
        return viewMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public List<MyCouponItemBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<MyCouponItemBean> coupons) {
        this.coupons = coupons;
    }

    /**
     * Appends to the current list in place; call notifyDataSetChanged afterwards so the list view
     * picks up the new count.
     */
    public void addCoupons(List<MyCouponItemBean> coupons) {
        this.coupons.addAll(coupons);
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list view has no recycled row to reuse. A reused row
        // keeps the background, visibility and listener left by the previous coupon, and the
        // matching state branch below overwrites them.
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.couponsitem, null);
        }
        MyCouponItemBean itemBean = coupons.get(position);
        // Example: with unused true and setState(STATE_USED), every row shows 已使用. With unused
        // false, a coupon whose status is "expired" shows 已过期 whatever the adapter state holds.
        String state = unused ? this.state : itemBean.getStatus();
        FrameLayout rowbody = (FrameLayout) ViewUtils.findViewWithCache(convertView, R.id.rowbody);
        ImageView bgView = (ImageView) ViewUtils.findViewWithCache(convertView, R.id.couponitembg);
        ImageView select = (ImageView) ViewUtils.findViewWithCache(convertView, R.id.select);
        TextView display_values = (TextView) ViewUtils.findViewWithCache(convertView, R.id.display_values);
        TextView format_value = (TextView) ViewUtils.findViewWithCache(convertView, R.id.format_value);
        TextView valid_at = (TextView) ViewUtils.findViewWithCache(convertView, R.id.valid_at);
        TextView title = (TextView) ViewUtils.findViewWithCache(convertView, R.id.title);
        ImageView share = (ImageView) ViewUtils.findViewWithCache(convertView, R.id.share);
        TextView cptype=(TextView)ViewUtils.findViewWithCache(convertView,R.id.cptype);
        display_values.setText(String.format("[%s]", itemBean.getRemark()));
        format_value.setText(String.valueOf(itemBean.getAmount()));
        valid_at.setText(String.format("有效期:%s", itemBean.getValid_date()));
        title.setText(String.format("来源:%s", itemBean.getSource()));
        // The chosen state is dereferenced here, so neither the adapter state nor a coupon status
        // may be null when a row is bound.
        if(state.equals(STATE_UNUSED)){
            bgView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.coupons_bg_true));
            share.setVisibility(View.VISIBLE);
            cptype.setVisibility(View.GONE);
            // The share listener is rebound on every bind because a recycled row's share icon
            // would otherwise still carry the previous coupon's position.
            bindShareListener(share, position);
        }else if(state.equals(STATE_USED)){
            cptype.setVisibility(View.VISIBLE);
            // Hiding share matters for recycled rows last bound as unused, which would still show
            // the icon and its listener.
            share.setVisibility(View.GONE);
            cptype.setText("已使用");
            bgView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.coupons_bg_normal));
        }
        else if(state.equals(STATE_EXPIRED)){
            cptype.setVisibility(View.VISIBLE);
            share.setVisibility(View.GONE);
            cptype.setText("已过期");
            bgView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.coupons_bg_normal));
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public interface CouponClickListener {

        public void onSelect(int position);
    }

    /**
     * Each bind creates a new listener that holds this adapter and the row position, not the
     * coupon itself.
     */
    private void bindShareListener(View view,int position){
        view.setOnClickListener(new ShareClickListener(this, position));
    }
}
