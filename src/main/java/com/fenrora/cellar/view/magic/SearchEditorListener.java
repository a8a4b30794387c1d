/*
 * Runs a search from the keyboard. It reacts to the IME search action or an Enter key event, and
 * otherwise leaves the action to the editor.
 */
package com.fenrora.cellar.view.magic;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ToastUtils;
import com.sunnever.app.R;

class SearchEditorListener implements TextView.OnEditorActionListener
{
    final  MagicPageBuilder owner;
    final EditText input;

    SearchEditorListener(MagicPageBuilder owner,EditText text)
    {
        this.owner=owner;
        this.input=text;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // For plain IME actions the event is null, hence the null check before reading the key
        // code.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (StringUtils.isNotEmpty(input.getText().toString())) {
                Navigator.getInstance().toGoodsList("", input.getText().toString());
            } else {
                ToastUtils.showToast(owner.context.getResources().getString(R.string.msg_empty_keyword));
            }

            // Returns true even when the keyword is empty, which consumes the action, so the
            // editor's default handling does not also run.
            return true;
        }
        return false;
    }
}
