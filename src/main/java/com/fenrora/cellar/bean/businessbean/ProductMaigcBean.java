/*
 * Extends the product data with display fields (hcover, img, title, url, icon and the bee_ pair)
 * and its own list of stock entries, and turns itself into a ProductShortItemBean. toShortBean
 * prefers this class's title and hcover over the inherited name and photo when they are non-empty,
 * and formats prices through NumberUtil.formatPrice.
 */
package com.fenrora.cellar.bean.businessbean;

import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.util.StringUtils;

import java.util.List;

public class ProductMaigcBean extends ProductBean {

    private String hcover;
    private String img;
    private String title;
    private String url;
    private String icon;
    private boolean bee_flag;
    private String bee_text;
    /**
     * Declared here because ProductBean has no stocks field of its own; it holds the nested
     * Stocks.StocksEntity type inherited through ProductBean.
     */
    private List<Stocks.StocksEntity> stocks;

    public List<Stocks.StocksEntity> getStocks() {
        return stocks;
    }

    public void setStocks(List<Stocks.StocksEntity> stocks) {
        this.stocks = stocks;
    }

    public boolean isBee_flag() {
        return bee_flag;
    }

    public void setBee_flag(boolean bee_flag) {
        this.bee_flag = bee_flag;
    }

    public String getBee_text() {
        return bee_text;
    }

    public void setBee_text(String bee_text) {
        this.bee_text = bee_text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setHcover(String hcover) {
        this.hcover = hcover;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHcover() {
        return hcover;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Origin price uses the formatted origin_price when formatting gives a non-empty string, else
     * the raw, unformatted price. For example, if formatting origin_price yields an empty string
     * and price is "12.5", origin_price is set to "12.5" as is, while price gets the formatted
     * form.
     */
    public ProductShortItemBean toShortBean() {
        ProductShortItemBean bean = new ProductShortItemBean();
        bean.setName(StringUtils.isNotEmpty(getTitle()) ? getTitle() : getName());
        bean.setId(getId());
        bean.setPhoto(StringUtils.isNotEmpty(getHcover()) ? getHcover() : getPhoto());
        bean.setRebate(getRebate());
        bean.setOrigin_price(StringUtils.isNotEmpty(NumberUtil.formatPrice(getOrigin_price())) ? NumberUtil.formatPrice(getOrigin_price()) : getPrice());
        bean.setPrice(NumberUtil.formatPrice(getPrice()));
        bean.setPsn(getPsn());
        return bean;
    }

    @Override
    public String toString() {
        // Shows comment from ProductBean and this class's display fields only; icon is labelled
        // logo.
        return "ProductMaigcBean{" +
                "comment='" + getComment() + '\'' +
                ", hcover='" + hcover + '\'' +
                ", img='" + img + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", logo='" + icon + '\'' +
                '}';
    }
}
