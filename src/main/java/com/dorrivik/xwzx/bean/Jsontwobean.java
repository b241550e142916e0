package com.dorrivik.xwzx.bean;

import java.util.List;

/**
 * One province of assets/city2.json, read with Gson:
 * {"name": 省, "c": [{"name": 市, "d": [{"name": 区}]}]}. A city's "d" may be missing (null).
 */
public class Jsontwobean {
    private String name;
    /**
     * Gson fills fields by name, so renaming name, c or d breaks the reading of city2.json.
     */
    private List<CBean> c;

    public String getName() {
        return name;
    }

    public List<CBean> getC() {
        return c;
    }

    /** 市 */
    public static class CBean {
        private String name;
        /**
         * Null, not empty, for a city without districts; check before iterating.
         */
        private List<DBean> d;

        public String getName() {
            return name;
        }

        public List<DBean> getD() {
            return d;
        }
    }

    /** 区/县 */
    public static class DBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
