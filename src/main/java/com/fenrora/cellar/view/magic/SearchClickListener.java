/*
 * Search button handler. A non-empty field opens the goods list with the typed text as the keyword
 * and no category, and an empty field shows the empty-keyword toast.
 */
package com.fenrora.cellar.view.magic;

import android.view.View;
import android.widget.EditText;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ToastUtils;
import com.sunnever.app.R;

class SearchClickListener implements View.OnClickListener
{
    final  MagicPageBuilder owner;
    final EditText input;

    SearchClickListener(MagicPageBuilder owner,EditText text){
        this.owner=owner;
        this.input=text;

    }
    @Override
    public void onClick(View v) {
        if(StringUtils.isNotEmpty(input.getText().toString()))
        {
            Navigator.getInstance().toGoodsList("",input.getText().toString());
        }
        else
        {
            // The message comes from the owner builder's context resources, so the owner must
            // still hold a context.
            ToastUtils.showToast(owner.context.getResources().getString(R.string.msg_empty_keyword));
        }
    }
}
