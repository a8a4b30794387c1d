/*
 * On a tap, reads the amount typed into the payment field. If it is non-empty, ApiRequests creates
 * an O2O payment for the widget's URL, and the response goes to a new PayResultCallback.
 */
package com.fenrora.cellar.view.magic;

import android.view.View;
import android.widget.EditText;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.bean.businessbean.WigetsBean;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ToastUtils;

class PayClickListener implements View.OnClickListener
     {
         final  MagicPageBuilder owner;
         final EditText input;
         final  WigetsBean bean;

         PayClickListener(MagicPageBuilder owner,EditText text,WigetsBean bean){
             this.owner=owner;
             input=text;
             this.bean=bean;

         }
         @Override
         public void onClick(View v) {
             // Only emptiness is checked here, and the raw text is sent as typed. An empty field
             // shows a prompt toast and sends no request.
             if(StringUtils.isNotEmpty(input.getText().toString()))
             {
                 ApiRequests.createO2oPayment(input.getText().toString(),bean.getUrl(),"",new PayResultCallback(this));
             }else
             {
                 ToastUtils.showToast("请输入支付金额");
             }

         }
     }
