/*
 * Backs a list of lading bills whose rows change with a status string fixed at construction:
 * "ready" shows the use area and "transferred" shows the transfer row. Each bind fills the row
 * from the bill at that position and attaches two fresh listeners. LadingBillClickListener goes on
 * the use button and LadingBillShareListener on the gift button; both hold this adapter and the
 * index, and read items only when clicked. Replacing or appending to items therefore changes what
 * a later click finds.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.businessbean.LadingBillsBean;
import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.util.ViewUtils;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

public class LadingBillsAdapter extends BaseAdapter{
    private Context context;
    private String status="";
    /**
     * Package-visible so the row listeners can read it. setItems may set it to null, which
     * getCount treats as empty.
     */
    List<LadingBillsBean> items=new ArrayList<LadingBillsBean>();
    public LadingBillsAdapter(Context context,String status) {
        this.context=context;
        this.status=status;
    }
    public Context getContext() {
        return context;
    }
    public void setContext(Context context) {
        this.context = context;
    }
    public List<LadingBillsBean> getItems() {
        return items;
    }
    public void setItems(List<LadingBillsBean> items) {
        this.items = items;
    }
    /**
     * Appends in place, first creating a list if setItems left it null. The argument must not be
     * null, since addAll is called on it directly. Nothing is notified here; call
     * notifyDataSetChanged afterwards to redraw.
     */
    public void addItems(List<LadingBillsBean> list){
        if(items==null) items=new ArrayList<>();
        items.addAll(list);
    }
    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a bill when the list changes.
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null) convertView= LayoutInflater.from(context).inflate(R.layout.ladingbillsitem,null);
        LadingBillsBean entity=items.get(position);
        //可使用
        if(status.equals("ready")){
            // Rows are recycled, so both status areas get their visibility set in both branches.
            // Otherwise a view reused from another status would keep its old state.
            ViewUtils.findViewWithCache(convertView, R.id.unusearea).setVisibility(View.VISIBLE);
        }else{
            ViewUtils.findViewWithCache(convertView, R.id.unusearea).setVisibility(View.GONE);
        }
        if(status.equals("transferred")){
            ViewUtils.findViewWithCache(convertView, R.id.transferrow).setVisibility(View.VISIBLE);
        }else{
            ViewUtils.findViewWithCache(convertView, R.id.transferrow).setVisibility(View.GONE);
        }

        ImageView imageView=(ImageView) ViewUtils.findViewWithCache(convertView,R.id.goodsimg);
        TextView name=(TextView) ViewUtils.findViewWithCache(convertView,R.id.name);
        TextView vdate=(TextView) ViewUtils.findViewWithCache(convertView,R.id.vdate);
        TextView code=(TextView) ViewUtils.findViewWithCache(convertView,R.id.code);
        TextView src=(TextView) ViewUtils.findViewWithCache(convertView,R.id.src);

        Button usdcp=(Button) ViewUtils.findViewWithCache(convertView,R.id.usdcp);
        Button giftcp=(Button) ViewUtils.findViewWithCache(convertView,R.id.giftcp);

        TextView rowtext=(TextView) ViewUtils.findViewWithCache(convertView,R.id.rowtext);

        TextView o2o_text=(TextView) ViewUtils.findViewWithCache(convertView,R.id.o2o_text);
        o2o_text.setText(entity.getO2o_text());

        // The transfer row reads like "<yyyy-MM-dd date> 转赠给 <nickname>", using the same source
        // transfer date that the source line below shows.
        rowtext.setText(String.format("%s 转赠给 %s", ToastUtils.formatDate(entity.getSource_transfer_date(),"yyyy-MM-dd"),entity.getMember_nickname()));
        ImageLoader.getInstance().displayFallback(imageView, ApiUrls.resolveUrl(entity.getProduct_cover()));
        name.setText(entity.getName());
        vdate.setText(String.format("有效期:%s-%s",ToastUtils.formatDate(entity.getStart_date(),"yyyy-MM-dd"),ToastUtils.formatDate(entity.getEnd_date(),"yyyy-MM-dd")));
        code.setText(String.format("编号:%s",entity.getFlow_id()));
        src.setText(String.format("来源:%s 购买",ToastUtils.formatDate(entity.getSource_transfer_date(),"yyyy-MM-dd")));
        // New listeners replace those left from the view's previous position, so a recycled button
        // acts on the bill it now shows.
        bindUseButton(usdcp, position);
        bindShareButton(giftcp, position);

        return convertView;
    }
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    private void bindUseButton(View view,int index){
        view.setOnClickListener(new LadingBillClickListener(this,index));
    }
    private void bindShareButton(View view,int index){
        view.setOnClickListener(new LadingBillShareListener(this,index));
    }
}
