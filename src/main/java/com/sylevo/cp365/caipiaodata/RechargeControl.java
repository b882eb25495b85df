/*
 * Parses the server's recharge-way JSON with Gson into a state key and a list of ways, each way
 * carrying a selection flag for the picker.
 */
package com.sylevo.cp365.caipiaodata;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

/**
 * The recharge ways the server offers; a stateKey of "-" means it offers none now.
 */
public class RechargeControl {

    private String stateKey;
    private List<RechargeWayEntity> list;

    /**
     * The content of a "json" answer, or null when it is no such list.
     */
    public static RechargeControl parse(String type, String content) {
        // Any other type, including null, gives null without any parsing.
        if (!"json".equals(type)) {
            return null;
        }
        try {
            // Gson gives null for null content, and a malformed body throws a JsonParseException
            // subtype that is caught below, so callers see null in both cases.
            return new Gson().fromJson(content, RechargeControl.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public String getStateKey() {
        return stateKey;
    }

    public List<RechargeWayEntity> getList() {
        return list;
    }

    /**
     * A way to pay: its code, its name, and whether it is a web (wap) page ("1").
     */
    public static class RechargeWayEntity {

        public String code;
        public String name;
        public String isWap;
        /**
         * False unless the JSON carries it; setSelected sets it for the row's check mark.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
