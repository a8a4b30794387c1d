/*
 * Feeds an ExpandableListView with product categories. Each group is one category drawn as a
 * header, and each child row holds up to four of that category's subcategories side by side.
 * getChildrenCount splits a group's subcategories into rows of four. getChildView takes the slice
 * that starts at childPosition * 4 and fills the row's four slots, hiding any slot with no item.
 * Tapping a filled slot is handled by a CategoryItemClick built with this adapter and the slot's
 * item.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.businessbean.ProductCatBean;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.view.RecyclerImageView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CategoryAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ProductCatBean.ProductCatItem> categories;

    CategoryListener listener;


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getCategory(groupPosition);
    }


    public List<ProductCatBean.ProductCatItem> getCategories() {
        return categories;
    }

    /**
     * Only the list reference is replaced, with no observers told, so the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setCategories(ArrayList<ProductCatBean.ProductCatItem> categories) {
        this.categories = categories;
    }

    public CategoryAdapter(Context context,
                           List<ProductCatBean.ProductCatItem> categories, CategoryListener listener) {
        super();
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    /**
     * Both observer overrides pass to the base class, which keeps the observers that
     * notifyDataSetChanged tells.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    /**
     * 获取分组的个数
     *
     * @return 组的个数
     */
    @Override
    public int getGroupCount() {

        return categories.size();
    }

    /**
     * 获取指定分组中的子选项的个数
     *
     * @param groupPosition 组的位置
     * @return 指定分组中的子选项的个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty subcategory list gives zero child rows, so the group has nothing to
        // expand.
        if (categories.get(groupPosition).getChildren() == null ||
                categories.get(groupPosition).getChildren().size() == 0) {
            return 0;
        }
        // Rows are the ceiling of size / 4. For example, 9 subcategories give 9 / 4 = 2 full rows,
        // and 9 % 4 = 1 > 0 adds one more row, for 3.
        int half = categories.get(groupPosition).getChildren().size() / 4;
        int otherhalf = categories.get(groupPosition).getChildren().size() % 4 > 0 ? 1 : 0;

        return half + otherhalf;
    }

    /**
     * 获取指定的组
     *
     * @param groupPosition 组的位置
     * @return 指定的组
     */
    public ProductCatBean.ProductCatItem getCategory(int groupPosition) {

        return categories.get(groupPosition);
    }

    /**
     * 获取指定分组中的指定子选项数据
     *
     * @param groupPosition 组的位置
     * @param childPosition 子选项的位置
     * @return 选项数据
     */
    public Objects getChildItem(int groupPosition, int childPosition) {

        return null;
    }

    /**
     * 获取指定组的ID，这个组ID必须是唯一的
     *
     * @param groupPosition 组的位置
     * @return 组的ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * 获取子选项的ID，这个ID必须是唯一的
     *
     * @param groupPosition 组的位置
     * @param childPosition 子选项的位置
     * @return 子选项的ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * 组和子选项是否持有稳定的ID,就是底层数据的改变会不会影响到它们。
     *
     * @return true 持有
     */
    @Override
    public boolean hasStableIds() {

        return false;
    }

    /**
     * 获取显示指定组的视图对象
     *
     * @param groupPosition 组位置
     * @param isExpanded    该组是展开状态还是伸缩状态
     * @param convertView   重用已有的视图(View)对象
     * @param parent        返回的视图(View)对象始终依附于的视图组
     * @return 组的视图对象
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // The header is inflated fresh on every call and the passed convertView is ignored, so
        // header views are never reused.
        convertView = LayoutInflater.from(context)
                .inflate(R.layout.cell_cat_header, null);
        TextView titleTV = (TextView) convertView.findViewById(R.id.titleTV);
        ProductCatBean.ProductCatItem tmpCategory = categories.get(groupPosition);
        titleTV.setText(tmpCategory.getName());

        return convertView;
    }

    /**
     * 获取一个视图对象，显示指定组中的指定子选项的数据
     *
     * @param groupPosition 组位置
     * @param childPosition 子选项位置
     * @param isLastChild   子选项是否处于组中的最后一个
     * @param convertView   重用已有的视图对象
     * @param parent        返回的视图对象始终依附于的视图组
     * @return 返回一个视图对象
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // A recycled row is safe to reuse because every slot below gets its visibility, image,
        // text and click listener set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.cell_cat_content, null);

        }
        LinearLayout cat1LL = (LinearLayout) convertView
                .findViewById(R.id.cat1LL);
        LinearLayout cat2LL = (LinearLayout) convertView
                .findViewById(R.id.cat2LL);
        LinearLayout cat3LL = (LinearLayout) convertView
                .findViewById(R.id.cat3LL);
        LinearLayout cat4LL = (LinearLayout) convertView
                .findViewById(R.id.cat4LL);

        // The four slot containers, in slot order 1 to 4, so that slot i shows item i of this
        // row's slice.
        List<LinearLayout> llList = new ArrayList<LinearLayout>();
        llList.add(cat1LL);
        llList.add(cat2LL);
        llList.add(cat3LL);
        llList.add(cat4LL);
        List<ProductCatBean.ProductCatItem> catItems = new ArrayList<ProductCatBean.ProductCatItem>();

        // This collects every subcategory from childPosition * 4 to the end, but the loop below
        // uses only the first four. With 9 items, row 2 starts at index 8, takes one item, and
        // slots 2 to 4 are hidden.
        for (int i = childPosition * 4; i < getCategory(groupPosition).getChildren().size(); i++) {
            catItems.add(getCategory(groupPosition).getChildren().get(i));
        }

        for (int i = 0; i < llList.size(); i++) {
            LinearLayout ll = llList.get(i);
            // A slot is shown only when an item exists for it. Otherwise INVISIBLE keeps its
            // space, so the filled slots stay in the same columns as in full rows.
            if (catItems.size() > i) {
                ll.setPadding(5, 10, 5, 0);
                ll.setVisibility(View.VISIBLE);
                ProductCatBean.ProductCatItem item = catItems.get(i);
                // Each slot's layout must have the image as child 0 and the text as child 1, or
                // these casts fail.
                RecyclerImageView iv = (RecyclerImageView) ll
                        .getChildAt(0);
                TextView tv = (TextView) ll.getChildAt(1);
                // Without a cover, the placeholder drawable is set so that a recycled slot does
                // not keep a previous item's image.
                if (StringUtils.isNotEmpty(item.getCover())) {
                    ImageLoader.getInstance().displayFallback(iv,
                            ApiUrls.resolveUrl(item.getCover()));
                } else {
                    iv.setImageDrawable(context.getResources().getDrawable(R.drawable.zhan));
                }
                tv.setText(item.getName());
                ll.setOnClickListener(new CategoryItemClick(this, item));
            } else {
                ll.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    /**
     * 设置子选项是否可选中
     *
     * @param groupPosition 组位置
     * @param childPosition 子选项位置
     * @return true为可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Rows report that they are not selectable; taps go through the per-slot listeners set in
        // getChildView.
        return false;
    }


    /**
     * Callback for a tapped subcategory, given the item of that slot.
     */
    public interface CategoryListener {

        public void onCategoryClick(ProductCatBean.ProductCatItem item);
    }

}
