/*
 * The package list sits inside a data object, so callers check the code and then read
 * getData().getCrystal(). Any level is null when the JSON omits it.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * The crystal packages on sale; code "0000" on success.
 */
public class CrystalListData {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CrystalListBean> crystal;

        public List<CrystalListBean> getCrystal() {
            return crystal;
        }
    }

    /**
     * A package: how many crystals, for how many yuan.
     */
    public static class CrystalListBean {

        /**
         * Both counts are kept as strings, not as numbers.
         */
        private String crystal;
        private String payAmount;
        /**
         * Starts false unless the JSON sets it; setSelected marks the chosen package.
         */
        private boolean selected;

        public String getCrystal() {
            return crystal;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
