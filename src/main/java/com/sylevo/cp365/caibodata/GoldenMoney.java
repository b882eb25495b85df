/*
 * Holds a response made of a code, a message and a DataEntity of amounts. Each field, including
 * the nested DataEntity, is null until its setter runs, and no value here is parsed or checked, so
 * callers must handle null and convert the amount strings themselves.
 */
package com.sylevo.cp365.caibodata;

public class GoldenMoney {
    /**
     * Stored as text; nothing in this class reads or checks the code's value.
     */
    private String code;
    private DataEntity data;
    private String message;

    public String getCode() {
        return this.code;
    }

    public DataEntity getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Groups six amounts, each kept as a string exactly as set; getData can return null, so check
     * it before reading these.
     */
    public static class DataEntity {

        /**
         * No method here sums the amounts or relates one to another; each getter hands back its
         * own string alone.
         */
        private String bonus_amount;
        private String bonus_extract_amount;
        private String brick_amount;
        private String coin_amount;
        private String crystal_amount;
        private String gold_amount;

        public String getBonus_amount() {
            return this.bonus_amount;
        }

        public String getBonus_extract_amount() {
            return this.bonus_extract_amount;
        }

        public String getBrick_amount() {
            return this.brick_amount;
        }

        public String getCoin_amount() {
            return this.coin_amount;
        }

        public String getCrystal_amount() {
            return this.crystal_amount;
        }

        public String getGold_amount() {
            return this.gold_amount;
        }

        public void setBonus_amount(String bonus_amount) {
            this.bonus_amount = bonus_amount;
        }

        public void setBonus_extract_amount(String bonus_extract_amount) {
            this.bonus_extract_amount = bonus_extract_amount;
        }

        public void setBrick_amount(String brick_amount) {
            this.brick_amount = brick_amount;
        }

        public void setCoin_amount(String coin_amount) {
            this.coin_amount = coin_amount;
        }

        public void setCrystal_amount(String crystal_amount) {
            this.crystal_amount = crystal_amount;
        }

        public void setGold_amount(String gold_amount) {
            this.gold_amount = gold_amount;
        }
    }
}
