/*
 * Small mutable product record for list cells; unlike the reply beans it has setters, since it is
 * filled by copying fields from another bean. Prices and rebate stay display text, so no
 * arithmetic is done here.
 */
package com.fenrora.cellar.bean.businessbean;

/**
 * The few product fields a list cell shows, taken from ProductMaigcBean.toShortBean().
 */
public class ProductShortItemBean {

    private String name;
    private int id;
    private String photo;
    private String rebate;
    /**
     * Original price, kept beside price so a cell can show both.
     */
    private String origin_price;
    private String price;
    private String psn;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPsn(String psn) {
        this.psn = psn;
    }
}
