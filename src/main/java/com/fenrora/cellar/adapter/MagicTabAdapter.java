/*
 * Adapter for tabs, each showing a ProductMaigcBean as an image, a font icon or both, plus a name.
 * The alignment, given at construction or through setAlignment, picks the item layout when a row
 * view is first inflated. The optional iconColor tints both the icon and the name. Icons come from
 * the FontCellarIcons font, which is registered with Iconify before an icon is built.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontCellarIcons;
import com.joanzapata.iconify.fonts.FontCellarModule;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ViewUtils;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

public class MagicTabAdapter extends BaseAdapter {
    public static final String ALIGN_TOP = "top";
    public static final String ALIGN_LEFT = "left";
    private Context context;
	private String alignment;
	private List<ProductMaigcBean> products;
    private String iconColor;
    private String label;

    /**
     * Starts with an empty product list and no alignment. setAlignment is needed before getView,
     * which calls equals on it.
     */
    public MagicTabAdapter(Context context) {
        this.context = context;
        this.products = new ArrayList<ProductMaigcBean>();
        Iconify.with(new FontCellarModule());
    }
    /**
     * Uses the given list as is; the font module is registered later, in getView, when an icon is
     * drawn.
     */
    public MagicTabAdapter(Context context,List<ProductMaigcBean> products, String alignment) {
        this.context = context;
        this.products = products;
        this.alignment = alignment;
    }

    public String getIconColor() {
        return iconColor;
    }
    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }
    public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public String getAlignment() {
		return alignment;
	}
	public void setAlignment(String alignment) {
		this.alignment = alignment;
	}
	public List<ProductMaigcBean> getProducts() {
		return products;
	}
	public void setProducts(List<ProductMaigcBean> products) {
		this.products = products;
	}
	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}
	public int getCount() {
		return this.products.size();
	}
	public ProductMaigcBean getProduct(int index){
		return products.get(index);
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
            // The layout is chosen only when inflating, so a recycled view keeps the layout it was
            // made with. Any alignment other than "top" gets the left layout.
            if(this.alignment.equals(ALIGN_TOP))
                convertView = LayoutInflater.from(context).inflate(R.layout.magic_tb_top_item, null);
            else if(this.alignment.equals(ALIGN_LEFT))
                convertView = LayoutInflater.from(context).inflate(R.layout.magic_tb_left_item, null);
            else
                convertView = LayoutInflater.from(context).inflate(R.layout.magic_tb_left_item, null);
		}
        ProductMaigcBean product=products.get(position);
        //图标
        ImageView iv= (ImageView) ViewUtils.findViewWithCache(convertView,R.id.image );
        // Both img and icon may be set; the icon is applied after the image load is requested.
        if(StringUtils.isNotEmpty(product.getImg())) {
            ImageLoader.getInstance().displayFallback(iv, ApiUrls.resolveUrl(product.getImg()));
        }
        if(StringUtils.isNotEmpty(product.getIcon())) {
            try {
                Iconify.with(new FontCellarModule());
                // Icon names use hyphens where the enum constants use underscores, so "cart-full"
                // is looked up as cart_full. A name with no matching constant makes valueOf throw
                // IllegalArgumentException, which is caught below, and no icon is set.
                IconDrawable iconDrawable = new IconDrawable(context, FontCellarIcons.valueOf(product.getIcon().replaceAll("-", "_")));
                if (StringUtils.isNotEmpty(iconColor)) {
                    // iconColor is parsed by Color.parseColor, such as "#RRGGBB"; a form it
                    // rejects ends in the catch below, and the icon is left out.
                    iconDrawable = iconDrawable.color(Color.parseColor(iconColor));
                }
                iconDrawable = iconDrawable.actionBarSize();
                iv.setImageDrawable(iconDrawable);
            }catch(IllegalStateException | IllegalArgumentException e){
                e.printStackTrace();
            }
        }
        //文字设置
        if (StringUtils.isNotEmpty(product.getName())) {
            // Runs only for a non-empty name; otherwise the title view is not touched, so a
            // recycled row keeps its earlier text and visibility.
            TextView tv_title=(TextView) ViewUtils.findViewWithCache(convertView,R.id.name);
            tv_title.setText(product.getName());
            tv_title.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(iconColor)) {
                try {
                    // A color string that parseColor rejects leaves the current text color and
                    // only prints the stack trace.
                    tv_title.setTextColor(Color.parseColor(iconColor));
                }catch(IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        }
		return convertView;
	}
}
