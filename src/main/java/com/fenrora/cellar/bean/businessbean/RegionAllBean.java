/*
 * Models the three-level region tree, in which provinces hold cities and cities hold counties.
 */
package com.fenrora.cellar.bean.businessbean;

import java.util.List;

/**
 * The region file's data: {"province": [{"name", "city": [{"name", "county": [...]}]}]}. A county is
 * a name or an object with a "name".
 */
public class RegionAllBean {
    private List<ProvinceEntity> province;

    public List<ProvinceEntity> getProvince() {
        return province;
    }

    public static class ProvinceEntity {
        private String name;
        /**
         * Null when a province has no city list in the file.
         */
        private List<CityEntity> city;

        public String getName() {
            return name;
        }

        public List<CityEntity> getCity() {
            return city;
        }

        public static class CityEntity {
            private String name;
            /**
             * Object, because a county entry is either a bare name or an object, so each element
             * must be checked for its type before use.
             */
            private List<Object> county;

            public String getName() {
                return name;
            }

            public List<Object> getCounty() {
                return county;
            }
        }
    }
}
