/*
 * Three-wheel picker for province, city and district names. On create it loads region JSON, first
 * from region.txt under the app root directory and otherwise from the bundled asset. It parses the
 * first list entry with Gson and flattens it into provinceNames, plus cityMap (province name to
 * city names) and districtMap (city name to district names). Turning the province wheel refills
 * the city wheel and then the district wheel, and turning the city wheel refills the district
 * wheel. Turning the district wheel only records the chosen name. Confirm passes the current three
 * names to the listener and closes the dialog.
 */
package com.fenrora.cellar.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.fenrora.cellar.bean.businessbean.RegionAllBean;
import com.fenrora.cellar.util.FileManager;
import com.fenrora.cellar.util.FileUtils;
import com.fenrora.cellar.util.Logger;
import com.sunnever.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.model.DistrictModel;

/**
 *区域选择控件
 */
public class RegionPickerDialog extends AlertDialog implements View.OnClickListener, OnWheelChangedListener {
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView regionView;
    private Button mBtnConfirm;
    protected String[] provinceNames;
    /**
     * Keyed by province name, so two provinces with the same name end up with the later one's
     * cities; a province with no cities has no entry.
     */
    protected Map<String, String[]> cityMap = new HashMap<String, String[]>();
    /**
     * Keyed by city name across all provinces, so a city name repeated elsewhere takes the later
     * city's districts; a city with no districts has no entry.
     */
    protected Map<String, String[]> districtMap = new HashMap<String, String[]>();

    //省级
    protected String selectedProvince;
    //地级市
    protected String selectedCity;
    //县级市
    protected String selectedDistrict="";
    //区域编码
    protected String selectedDistrictCode="";
    /**
     * Holds every district name seen while parsing, each mapped to an empty string.
     */
    protected Map<String, String> districtNames = new HashMap<String, String>();
    private RegionAllBean regionData;
    private RegionSelectedListener listener;
    private String regionText;

    private String regionFilePath = FileManager.APP_ROOT_DIR + "/region.txt";

    public RegionPickerDialog(Context context, RegionSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    private void bindWheels() {
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        regionView.addChangingListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    private void setupWheels() {
        //加载省市区数据
        parseRegionData();
        // If no data could be loaded, the wheels get no adapters and the selection stays at its
        // start: province and city null, district empty.
        if (regionData!=null) {
            mViewProvince.setViewAdapter(new ArrayWheelAdapter(getContext(),provinceNames));
            mViewProvince.setVisibleItems(7);
            mViewCity.setVisibleItems(7);
            regionView.setVisibleItems(7);
            // When the province exists, updateCities already refreshes the districts; the
            // following call does this again and also runs when it does not exist.
            updateCities();
            updateDistricts();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheelloc);
        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        regionView = (WheelView) findViewById(R.id.id_district);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        // The views must be found before bindWheels and setupWheels, since both use them.
        bindWheels();
        setupWheels();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateDistricts();
        } else if (wheel == regionView) {
            // newValue indexes the current city's district array; when the city has no districts,
            // both the name and the code are cleared.
            if (districtMap.get(selectedCity) != null) {
                selectedDistrict = districtMap.get(selectedCity)[newValue];
            }else {
                selectedDistrict="";
                selectedDistrictCode="";
            }
        }
    }

    private void updateDistricts() {
        int pCurrent = mViewCity.getCurrentItem();
        // When the province has no cityMap entry, the district wheel shows a single blank row and
        // the city name becomes empty.
        if (cityMap.get(selectedProvince) == null) {
            selectedCity="";
            regionView.setViewAdapter(new ArrayWheelAdapter(getContext(),new String[]{""}));
        } else {
            // The city wheel's position indexes this province's city array, so the city wheel must
            // already hold that array.
            selectedCity = cityMap.get(selectedProvince)[pCurrent];
            String areas[] = districtMap.get(selectedCity);
            if(areas==null){
                areas = new String[]{""};
            }
            regionView.setViewAdapter(new ArrayWheelAdapter(getContext(),areas));
            // The district wheel goes back to its first row, and the first district becomes the
            // selection, or an empty string when the city has none.
            regionView.setCurrentItem(0);

            selectedDistrict = districtMap.get(selectedCity)!=null?districtMap.get(selectedCity)[0]:"";
        }
    }

    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        // A province name is null only if the data gave none; in that case the province is cleared
        // and the city wheel shows one blank row.
        if (provinceNames[pCurrent] == null) {
            selectedProvince = "";
            mViewCity.setViewAdapter(new ArrayWheelAdapter(getContext(),new String[]{""}));
        } else {
            selectedProvince = provinceNames[pCurrent];
            String cities[] = cityMap.get(selectedProvince);
            if(cities==null){
                cities = new String[]{""};
            }
            mViewCity.setViewAdapter(new ArrayWheelAdapter(getContext(),cities));
            // The city wheel is reset to its first row before updateDistricts reads its position,
            // so a province change always starts at the first city.
            mViewCity.setCurrentItem(0);
            updateDistricts();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if(listener!=null){
                    listener.onRegionSelected(selectedProvince,selectedCity, selectedDistrict);
                }
                dismiss();
                onConfirmed();
                break;
            default:
                break;
        }
    }

    private void onConfirmed() {
    }

    protected void parseRegionData() {
        // The data is loaded only once; later calls reuse regionData.
        if (regionData == null) {
            loadRegionData();
        }
        try {
            //省份选中第一个，城市选中第一个，县区选中第一个

            try {
                // Any error in this block, including a null regionData or a null city or county
                // list, is caught and printed, leaving provinceNames and the maps as far as they
                // got.
                List<RegionAllBean.ProvinceEntity> provinces = regionData.getProvince();
                if (provinces != null&&!provinces.isEmpty()) {
                    // The starting selection is the first province, its first city and that city's
                    // first district.
                    selectedProvince = provinces.get(0).getName();
                    List<RegionAllBean.ProvinceEntity.CityEntity> citys = provinces.get(0).getCity();
                    if (citys!=null&&!citys.isEmpty()) {
                        selectedCity = citys.get(0).getName();

                         if(citys.get(0).getCounty().size()>0){
                            selectedDistrict = (String) citys.get(0).getCounty().get(0);
                         }
                        selectedDistrictCode="";
                    }
                }

                provinceNames = new String[provinces.size()];
                for (int i = 0; i < provinces.size(); i++) {
                    provinceNames[i] = provinces.get(i).getName();
                    List<RegionAllBean.ProvinceEntity.CityEntity> citys = provinces.get(i).getCity();
                    // A province without cities gets no cityMap entry.
                    if (citys.size() == 0) continue;
                    String[] cityNames = new String[citys.size()];
                    for (int j = 0; j < citys.size(); j++) {
                        cityNames[j] = citys.get(j).getName();
                        List<?> counties = citys.get(j).getCounty();
                        // A city without counties gets no districtMap entry.
                        if (counties.size() == 0) continue;
                        String[] districtNames = new String[counties.size()];
                        DistrictModel countyItems[] = new DistrictModel[counties.size()];
                        for (int k = 0; k < counties.size(); k++) {
                            String county = "";
                            // Counties may be plain strings or objects, which Gson's untyped
                            // parsing gives as LinkedTreeMap; for objects, the value under the
                            // name key is used.
                            if (counties.get(k) instanceof String) {
                                 county = (String) counties.get(k);
                            }else{
                               county = (String) ((LinkedTreeMap) counties.get(k)).get("name");
                            }
                            DistrictModel countyItem = new DistrictModel(county,"123");
                            districtNames[k] = countyItem.getName();
                            countyItems[k] = countyItem;
                            // The this. prefix is needed because the local districtNames array
                            // hides the field of the same name.
                            this.districtNames.put(county, "");
                        }
                        districtMap.put(cityNames[j], districtNames);
                    }
                    cityMap.put(provinces.get(i).getName(), cityNames);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } finally {
        }
    }

    private void readSdRegionFile() {
        Logger.logError("___________readSdFile");
        String json = FileUtils.readFile(regionFilePath);
        try {
            // Removes every ;, var, district_list and = from the text, so an assignment like var
            // district_list = [...]; becomes a bare JSON array. The removal also applies inside
            // names and values, and only the first array element is kept.
            json = json.replace(";", "").replace("var", "").replace("district_list", "").replace("=", "");
            Logger.logError(json);
            Gson gson = new Gson();
            List<RegionAllBean> regionAllBeanList = gson.fromJson(json, new RegionListTypeToken().getType());
            regionData = regionAllBeanList.get(0);
        } catch (Exception e) {
            // A stripping or parse error leaves regionData null, which makes loadRegionData fall
            // back to the asset.
            e.printStackTrace();

        }

    }

    private void readAssetRegionFile() {
        Logger.logError("___________readAss");
        // Uses the same stripping and parsing as readSdRegionFile on the bundled region.txt asset;
        // if this fails, regionData stays null and the wheels stay empty.
        String json = FileUtils.readAssetFile(getContext(), "region.txt");
        try {
            json = json.replace(";", "").replace("var", "").replace("district_list", "").replace("=", "");
            Logger.logError(json);
            Gson gson = new Gson();
            List<RegionAllBean> regionAllBeanList = gson.fromJson(json, new RegionAssetTypeToken().getType());
            regionData = regionAllBeanList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadRegionData() {
        // The file under the app root directory takes priority; the asset is read only if the file
        // produced no data.
        readSdRegionFile();
        if (regionData == null) {
            readAssetRegionFile();
        }
    }


    /**
     * 区域选中事件
     */
    public interface RegionSelectedListener {
        /**
         * Receives the confirmed names; the city and district may be empty, and the province and
         * city are null when no data loaded.
         */
        void onRegionSelected(String provinceName, String cityName, String districtName);
    }
}
