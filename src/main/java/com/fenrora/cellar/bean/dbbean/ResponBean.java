package com.fenrora.cellar.bean.dbbean;

import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One cached response body, keyed by its request URL.
 */
@Table(name = "respon")
public class ResponBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "url")
    private String url;
    @Column(name = "responstr")
    private String responstr;
    /**
     * This class never fills time or date, so both stay null unless a caller sets them.
     */
    @Column(name = "time")
    private Date time;
    @Column(name = "date")
    private java.sql.Date date;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResponstr() {
        return responstr;
    }

    public void setResponstr(String responstr) {
        this.responstr = responstr;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public java.sql.Date getDate() {
        return date;
    }

    public void setDate(java.sql.Date date) {
        this.date = date;
    }
}
