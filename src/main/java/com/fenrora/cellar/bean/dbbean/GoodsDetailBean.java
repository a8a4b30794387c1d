/*
 * A row of the browse-history table, mapped by xUtils annotations in which each @Column names the
 * column for one field. getDetailBean copies five fields from a ProductBean into a new row; id is
 * left at 0 so the database generates it on save.
 */
package com.fenrora.cellar.bean.dbbean;

import com.fenrora.cellar.bean.businessbean.ProductBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One viewed product in the browse history; the newest row has the highest id.
 */
@Table(name = "goodsdetail")
public class GoodsDetailBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "psn")
    private String psn;
    @Column(name = "name")
    private String name;
    @Column(name = "photo")
    private String photo;
    @Column(name = "price")
    private String price;
    /**
     * Column name is camelCase while ProductBean says origin_price; the copy in getDetailBean
     * bridges the two names.
     */
    @Column(name = "originPrice")
    private String originPrice;

    /**
     * Copies only these five fields, so other product data is not kept in history; a null product
     * throws NullPointerException at the first getter.
     */
    public static GoodsDetailBean getDetailBean(ProductBean product) {
        GoodsDetailBean bean = new GoodsDetailBean();
        bean.setPsn(product.getPsn());
        bean.setName(product.getName());
        bean.setPhoto(product.getPhoto());
        bean.setPrice(product.getPrice());
        bean.setOriginPrice(product.getOrigin_price());
        return bean;
    }

    public String getPsn() {
        return psn;
    }

    public void setPsn(String psn) {
        this.psn = psn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }
}
