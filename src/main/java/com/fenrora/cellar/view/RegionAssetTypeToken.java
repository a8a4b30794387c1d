/*
 * Gson type token for ArrayList<RegionAllBean>, which lets the asset region JSON be parsed into a
 * typed list despite erasure.
 */
package com.fenrora.cellar.view;

import com.google.gson.reflect.TypeToken;
import com.fenrora.cellar.bean.businessbean.RegionAllBean;

import java.util.ArrayList;

class RegionAssetTypeToken extends TypeToken<ArrayList<RegionAllBean>> {
}
