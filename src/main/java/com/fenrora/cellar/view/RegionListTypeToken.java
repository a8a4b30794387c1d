/*
 * Gson type token for ArrayList<RegionAllBean>, used to parse the region file JSON into a typed
 * list despite erasure.
 */
package com.fenrora.cellar.view;

import com.google.gson.reflect.TypeToken;
import com.fenrora.cellar.bean.businessbean.RegionAllBean;

import java.util.ArrayList;

class RegionListTypeToken extends TypeToken<ArrayList<RegionAllBean>> {
}
