/*
 * Adapter that shows members as a round avatar with a nickname, reusing recycled rows. On every
 * bind the avatar is loaded by URL through the shared ImageLoader and the nickname text is set.
 * setMembers only replaces the list reference, so the caller must call notifyDataSetChanged for
 * the view to redraw.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.bean.businessbean.O2oShopBean;
import com.fenrora.cellar.util.ViewUtils;
import com.fenrora.cellar.view.CircleImageView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员头像列表适配器
 */
public class MemberAvatarAdapter extends BaseAdapter {

    private List<O2oShopBean.HotMembersBean> members;
    private Context context;

    public MemberAvatarAdapter(Context context) {
        members=new ArrayList<>();
        this.context = context;
    }

    /**
     * Keeps the caller's list object, so the caller's later edits to it appear here once the
     * adapter is notified.
     */
    public MemberAvatarAdapter(Context context, List<O2oShopBean.HotMembersBean> members) {
        this.members= members;
        this.context = context;
    }
    public void setMembers(List<O2oShopBean.HotMembersBean> members){
        this.members= members;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<O2oShopBean.HotMembersBean> getMembers() {
        return members;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so setMembers(null) clears the view rather than failing in
        // getCount.
        return members ==null?0: members.size();
    }

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    public O2oShopBean.HotMembersBean getMember(int position){
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is supplied. Both child views are
        // rebound below, so nothing from a previous member stays on screen.
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.o2opopitem, null);
        }
        O2oShopBean.HotMembersBean member = members.get(position);
        CircleImageView headimg = (CircleImageView)ViewUtils.findViewWithCache(convertView,R.id.headimg);
        TextView nickname =(TextView)ViewUtils.findViewWithCache(convertView,R.id.nickname);
        ImageLoader.getInstance().displayImage(headimg,member.getAvatar());
        nickname.setText(member.getNickname());
        return convertView;
    }
}
