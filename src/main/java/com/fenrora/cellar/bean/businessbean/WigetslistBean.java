/*
 * Top level of a magic page: a list of WigetsBean, each of which may nest further widgets.
 */
package com.fenrora.cellar.bean.businessbean;

import java.util.List;

/**
 * A magic page (page/{id}): its widgets in page order.
 */
public class WigetslistBean {
    private List<WigetsBean> widgets;

    public List<WigetsBean> getWidgets() {
        return widgets;
    }
}
