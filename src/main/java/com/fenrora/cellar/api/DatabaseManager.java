/*
 * Wraps an xUtils DbManager database as a lazily created singleton, with save, query, update and
 * delete helpers for the tables mapped from GoodsDetailBean and ResponBean. Every helper catches
 * DbException, prints it and reports failure as false, null or an empty list instead of throwing,
 * so callers must check what comes back. The constructor opens the database once, and all later
 * calls share that one DbManager.
 */
package com.fenrora.cellar.api;

import android.content.Context;

import com.fenrora.cellar.bean.dbbean.GoodsDetailBean;
import com.fenrora.cellar.bean.dbbean.ResponBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DatabaseManager implements DbManager.DbUpgradeListener{
    private static final String DB_NAME = "cellar_db";
    /**
     * Raising this value makes xUtils call onUpgrade with the old and new numbers on the next
     * open.
     */
    private static final int DB_VERSION = 1;

    private DbManager.DaoConfig daoConfig;
    private DbManager db;

    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        daoConfig = new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbVersion(DB_VERSION)
                .setDbUpgradeListener(this);
        try {
            // If opening throws, db stays null for the life of the singleton.
            db = x.getDb(daoConfig);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The instance is built on the first call and reused after that, so context arguments on later
     * calls have no effect.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }
    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
        try {
            // Only the goods-detail table is dropped on a version change. Saved goods are
            // discarded, while stored responses survive.
            db.dropTable(GoodsDetailBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /*=========================================   GoodsDetail table operations  =========================================*/
    public boolean saveGoodsDetail(GoodsDetailBean bean) {
        try {
            db.save(bean);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public List<GoodsDetailBean> getAllGoodsDetails() {
        List<GoodsDetailBean> details = new ArrayList<>();
        try {
            // The true flag sorts by id descending, so the highest id comes first. A null result
            // or an exception leaves the empty list in place, so the return is never null.
            List<GoodsDetailBean> found = db.selector(GoodsDetailBean.class).orderBy("id", true).findAll();
            details = found == null ? details : found;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return details;
    }
    /*=========================================   Respon table operations  =========================================*/
    public boolean saveRespon(ResponBean bean) {
        try {
            // Both timestamps come from the clock here and overwrite any value the caller set.
            // They use separate Date objects, so they can differ by a few milliseconds.
            bean.setTime(new Date());
            bean.setDate(new java.sql.Date(new Date().getTime()));
            db.save(bean);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updateRespon(ResponBean bean) {
        try {
            // Every row whose url equals the bean's url gets the bean's responstr, time and date.
            // Unlike saveRespon, this does not restamp the times, and it returns true even when no
            // row matched.
            db.update(ResponBean.class, WhereBuilder.b("url", "=", bean.getUrl()),
                    new KeyValue("responstr", bean.getResponstr()),
                    new KeyValue("time", bean.getTime()),
                    new KeyValue("date", bean.getDate()));

            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public ResponBean findResponByUrl(String url) {
        try {
            // limit(1) keeps only the first match when several rows share a url. No rows and an
            // error both give null.
            List<ResponBean> objs = db.selector(ResponBean.class)
                    .where("url", "=", url)
                    .limit(1)
                    .findAll();
            return objs == null || objs.size() == 0 ? null : objs.get(0);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
    public void clearResponses() {
        try {
            // All rows are loaded and then deleted as a list. A null result means there is nothing
            // to delete.
            List<ResponBean> objs = db.selector(ResponBean.class).findAll();
            if (objs != null) {
                db.delete(objs);
            }
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }

    public boolean deleteGoodsDetailById(String id) {
        try {
            // Returns true even when no row has that id, because only an exception leads to false.
            db.delete(GoodsDetailBean.class, WhereBuilder.b("id", "=", id));
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }
}
