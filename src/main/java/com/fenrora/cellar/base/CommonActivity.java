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


    public void showToast(String s)
    {
        ToastUtils.showToast(s);
    }


    public void showDialog(String s)
    {
        ToastUtils.showDialog(s);
    }

    public Object
    getSerializableArg(String key)
    {
        Serializable ex = null;
        try
        {
            ex = this.getIntent().getSerializableExtra(key);
        }
        catch (NullPointerException npe)
        {
            npe.printStackTrace();
        }
        return ex;
    }

    public String getStringArg(String key)
    {
        String ex = "";
        try
        {
            ex = this.getIntent().getStringExtra(key);
        }
        catch (NullPointerException npe)
        {
            npe.printStackTrace();
        }
        return ex;
    }
}
