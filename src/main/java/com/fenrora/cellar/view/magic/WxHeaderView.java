/*
 * Builds the header view for a wxheader widget. The constructor stores title, name and date and
 * inflates the layout at once, filling three text views, so getView returns a ready view right
 * away.
 */
package com.fenrora.cellar.view.magic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sunnever.app.R;

/**
 *
 *  wxheader
 */
public class WxHeaderView {

    private Context context;
    private String title;
    private String name;
    private String date;


    private View view;

    public WxHeaderView(Context context,String title,String name,String date) {

        this.context=context;
        this.title=title;
        this.name=name;
        this.date=date;

        initViews();
    }

    /**
     * Inflated with a null parent, so the view gets its parent layout only when a caller adds it
     * to a container.
     */
    void initViews()
    {
        view=LayoutInflater.from(context).inflate(R.layout.magic_wxheader_layout,null);
        TextView title_tv=(TextView) view.findViewById(R.id.title);
        TextView name_tv=(TextView) view.findViewById(R.id.name);
        TextView date_tv=(TextView) view.findViewById(R.id.date);
        title_tv.setText(title);
        name_tv.setText(name);
        date_tv.setText(date);
    }

    public View getView()
    {

            return view;

    }


}
