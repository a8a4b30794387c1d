/*
 * Inherits PopularityRowClickListener's tap handling, so the count and the name row open the same
 * list.
 */
package com.fenrora.cellar.fragment;

/**
 * The popularity count opens the followers list, as the card's name row does.
 */
class PopularityClickListener extends PopularityRowClickListener {

    PopularityClickListener(UserCenterFragment fragment) {
        super(fragment);
    }
}
