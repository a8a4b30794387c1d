/*
 * Adds convenience helpers to HandlerActivity. The loading, toast and dialog shortcuts delegate to
 * LoadingHelper and ToastUtils. The intent-extra getters catch and print any NullPointerException
 * instead of throwing.
 */
package com.fenrora.cellar.base;

import com.fenrora.cellar.api.LoadingHelper;
import com.fenrora.cellar.util.ToastUtils;

import java.io.Serializable;

public class CommonActivity extends HandlerActivity
{
    private String className = getClass().getName();

    public CommonActivity()
    {
    }


    public void showLoading()
    {
        LoadingHelper.getInstance().show();
    }


    public void hideLoading()
    {
        LoadingHelper.getInstance().dismiss();
    }


    public void showToast(String message)
    {
        ToastUtils.showToast(message);
    }


    public void showDialog(String message)
    {
        ToastUtils.showDialog(message);
    }

    /**
     * Returns null when the extra is absent or when the lookup throws NullPointerException.
     */
    public Object
    getSerializableArg(String key)
    {
        Serializable value = null;
        try
        {
            value = this.getIntent().getSerializableExtra(key);
        }
        catch (NullPointerException npe)
        {
            npe.printStackTrace();
        }
        return value;
    }

    public String getStringArg(String key)
    {
        // getStringExtra returns null for a missing key, so callers get null, not "", in that
        // case. "" is returned only when the lookup throws.
        String value = "";
        try
        {
            value = this.getIntent().getStringExtra(key);
        }
        catch (NullPointerException npe)
        {
            npe.printStackTrace();
        }
        return value;
    }
}
