/*
 * A flat holder of server fields, filled from JSON. Every flag is a string, so callers compare
 * text rather than booleans.
 */
package com.sylevo.cp365.caibodata;

/**
 * A user's status and settings as the server keeps them.
 */
public class LoginSaveData {

    public String user_status;
    public String isO2OVersion;
    public String addictSwitch;
    public String isForgetPD;
    public String accesstoken;
    public String result;
    public String resultMsg;
    /** A red packet to show, or null. */
    public HongbaoMsg hongbaoMsg;

    /**
     * The content of the red-packet popup: award text, button text, how the popup shows, and where
     * its button leads.
     */
    public static class HongbaoMsg {

        private String awardInfo;
        private String buttonInfo;
        private String showtype;
        /**
         * Null when the JSON carries no target for the button.
         */
        private Function function;

        public String getAwardInfo() {
            return awardInfo;
        }

        public String getButtonInfo() {
            return buttonInfo;
        }

        /**
         * "1" closes on a touch outside, "2" shows at the top, others in the centre.
         */
        public String getShowtype() {
            return showtype;
        }

        public Function getFunction() {
            return function;
        }
    }

    /**
     * Where the red packet's button leads: returnType "2" goes to login or to the user's page.
     */
    public static class Function {

        /**
         * Only returnType has a documented meaning; the two ids are strings as sent.
         */
        private String returnType;
        private String topicID;
        private String lotteryID;

        public String getReturnType() {
            return returnType;
        }

        public String getTopicID() {
            return topicID;
        }

        public String getLotteryID() {
            return lotteryID;
        }
    }
}
