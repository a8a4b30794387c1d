/*
 * Inherits FeeClickListener's tap handling, so the orders count and the fee open the same screen
 * for a tag.
 */
package com.fenrora.cellar.fragment;

/**
 * The orders count opens the month's fees and orders of the card's tag, as the fee does.
 */
class OrdersCountClickListener extends FeeClickListener {

    OrdersCountClickListener(UserCenterFragment fragment, String tag) {
        super(fragment, tag);
    }
}
