/*
 * Holds one match-statistics response: a code and message plus two nested groups, LqBean and
 * ZqBean, each a flat set of string fields. Instances are filled through the setters, or for zq
 * also by direct assignment since that field is public, and read back through getters that return
 * stored values unchanged. Nothing here parses, validates or defaults a value, so any field,
 * including either nested group, stays null until set, and callers must check before use.
 */
package com.sylevo.cp365.caibodata;

public class BallDetailMatchData {

    /**
     * Kept as text exactly as set; no method here compares it with any value.
     */
    private String code;
    private LqBean lq;
    private String message;
    /**
     * Unlike the other fields zq is public, so code can replace it without setZq; getZq and direct
     * reads see the same reference.
     */
    public ZqBean zq;


    public String getCode() {
        return code;
    }

    public LqBean getLq() {
        return lq;
    }

    public String getMessage() {
        return message;
    }

    public ZqBean getZq() {
        return zq;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLq(LqBean lq) {
        this.lq = lq;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setZq(ZqBean zq) {
        this.zq = zq;
    }

    /**
     * Bundles stat entries that mostly come in threes: a value, a _name companion and a _team
     * companion, as with backboard_total, help_attack, rob and score. Not every entry has all
     * three: foul and shoot_hit_3 have only a _name, while cover_team and mis_team stand alone.
     */
    public static class LqBean {

        /**
         * All eighteen fields are strings, so a numeric value such as a total must be parsed by
         * the caller; a null field means the value was never set.
         */
        private String backboard_total;
        private String backboard_total_name;
        private String backboard_total_team;
        private String cover_team;
        private String foul;
        private String foul_name;
        private String help_attack;
        private String help_attack_name;
        private String help_attack_team;
        private String mis_team;
        private String rob;
        private String rob_name;
        private String rob_team;
        private String score;
        private String score_name;
        private String score_team;
        private String shoot_hit_3;
        private String shoot_hit_3_name;

        /**
         * Each getter returns its field unchanged, so an unset field comes back as null rather
         * than an empty string or zero. Getter and setter names keep the underscores of the field
         * names, as in getShoot_hit_3.
         */
        public String getBackboard_total() {
            return backboard_total;
        }

        public String getBackboard_total_name() {
            return backboard_total_name;
        }

        public String getBackboard_total_team() {
            return backboard_total_team;
        }

        public String getCover_team() {
            return cover_team;
        }

        public String getFoul() {
            return foul;
        }

        public String getFoul_name() {
            return foul_name;
        }

        public String getHelp_attack() {
            return help_attack;
        }

        public String getHelp_attack_name() {
            return help_attack_name;
        }

        public String getHelp_attack_team() {
            return help_attack_team;
        }

        public String getMis_team() {
            return mis_team;
        }

        public String getRob() {
            return rob;
        }

        public String getRob_name() {
            return rob_name;
        }

        public String getRob_team() {
            return rob_team;
        }

        public String getScore() {
            return score;
        }

        public String getScore_name() {
            return score_name;
        }

        public String getScore_team() {
            return score_team;
        }

        public String getShoot_hit_3() {
            return shoot_hit_3;
        }

        public String getShoot_hit_3_name() {
            return shoot_hit_3_name;
        }

        /**
         * Setters store the given reference as is, with no trimming or null check, so setting null
         * clears a field.
         */
        public void setBackboard_total(String backboard_total) {
            this.backboard_total = backboard_total;
        }

        public void setBackboard_total_name(String backboard_total_name) {
            this.backboard_total_name = backboard_total_name;
        }

        public void setBackboard_total_team(String backboard_total_team) {
            this.backboard_total_team = backboard_total_team;
        }

        public void setCover_team(String cover_team) {
            this.cover_team = cover_team;
        }

        public void setFoul(String foul) {
            this.foul = foul;
        }

        public void setFoul_name(String foul_name) {
            this.foul_name = foul_name;
        }

        public void setHelp_attack(String help_attack) {
            this.help_attack = help_attack;
        }

        public void setHelp_attack_name(String help_attack_name) {
            this.help_attack_name = help_attack_name;
        }

        public void setHelp_attack_team(String help_attack_team) {
            this.help_attack_team = help_attack_team;
        }

        public void setMis_team(String mis_team) {
            this.mis_team = mis_team;
        }

        public void setRob(String rob) {
            this.rob = rob;
        }

        public void setRob_name(String rob_name) {
            this.rob_name = rob_name;
        }

        public void setRob_team(String rob_team) {
            this.rob_team = rob_team;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setScore_name(String score_name) {
            this.score_name = score_name;
        }

        public void setScore_team(String score_team) {
            this.score_team = score_team;
        }

        public void setShoot_hit_3(String shoot_hit_3) {
            this.shoot_hit_3 = shoot_hit_3;
        }

        public void setShoot_hit_3_name(String shoot_hit_3_name) {
            this.shoot_hit_3_name = shoot_hit_3_name;
        }
    }

    /**
     * Holds eight fields, break_rules through yellow_card, each with one getter and one setter and
     * no _name or _team companions, unlike LqBean.
     */
    public static class ZqBean {

        /**
         * Strings as well: a value such as a card total is text here and must be parsed before
         * arithmetic; unset fields read as null.
         */
        private String break_rules;
        private String corner;
        private String free_kick;
        private String offside;
        private String red_card;
        private String shoot_count;
        private String shoot_target_count;
        private String yellow_card;

        public String getBreak_rules() {
            return break_rules;
        }

        public String getCorner() {
            return corner;
        }

        public String getFree_kick() {
            return free_kick;
        }

        public String getOffside() {
            return offside;
        }

        public String getRed_card() {
            return red_card;
        }

        public String getShoot_count() {
            return shoot_count;
        }

        public String getShoot_target_count() {
            return shoot_target_count;
        }

        public String getYellow_card() {
            return yellow_card;
        }

        /**
         * Setters overwrite without checks, so a later set replaces an earlier value outright.
         */
        public void setBreak_rules(String break_rules) {
            this.break_rules = break_rules;
        }

        public void setCorner(String corner) {
            this.corner = corner;
        }

        public void setFree_kick(String free_kick) {
            this.free_kick = free_kick;
        }

        public void setOffside(String offside) {
            this.offside = offside;
        }

        public void setRed_card(String red_card) {
            this.red_card = red_card;
        }

        public void setShoot_count(String shoot_count) {
            this.shoot_count = shoot_count;
        }

        public void setShoot_target_count(String shoot_target_count) {
            this.shoot_target_count = shoot_target_count;
        }

        public void setYellow_card(String yellow_card) {
            this.yellow_card = yellow_card;
        }
    }
}
