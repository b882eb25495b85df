/*
 * Holds the detail view of one match: league and time, team names and images, half and full
 * scores, several groups of named values such as eurWin and spWin, and two lists of MatchBean
 * rows, one per side. The class only stores values: the no-arg constructor sets nothing, so every
 * field is null until its setter runs, and no getter parses, defaults or cross-checks fields.
 * Callers must convert numeric text themselves and handle null lists and strings.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class MatchDetailsData {

    /**
     * Flags such as isAttention and isGoalNotice are strings, not booleans, so callers decide
     * which text means set; nothing here maps them.
     */
    private String isAttention;

    private String isGoalNotice;

    private String leagueName;

    private String matchTime;

    /**
     * status is free text as well; no method here restricts it to fixed values.
     */
    private String status;

    private String awayHost;

    private String away;

    /**
     * Half scores are kept per side in two fields, while the full score has only scoreHost here;
     * none is split or summed by this class.
     */
    private String hostHalfScore;

    private String awayImg;

    private String hostImg;

    private String awayHalfScore;

    private String scoreHost;

    private String home;

    /**
     * rq and sp_rq are separate strings with no link enforced between them; setting one leaves the
     * other unchanged.
     */
    private String rq;

    private String sp_rq;

    private String lotteryId;

    /**
     * The eur group has win, draw and lost and the sp group win, equal and lose; the two groups
     * name their middle value differently, eurDraw and spEqual.
     */
    private String eurWin;

    private String eurLost;

    private String spEqual;

    private String spLose;

    private String eurDraw;

    private String spWin;

    /**
     * asianHome, asianAway and asianRangqiu form a group of three strings, stored and returned
     * unchanged.
     */
    private String asianAway;

    private String asianHome;

    private String asianRangqiu;

    private String comityBall;

    private String comityBall_wl;

    /**
     * sp_lq and sp_lq_dx are independent strings; neither getter derives one from the other.
     */
    private String sp_lq;

    private String sp_lq_dx;

    private String lqScoreHost;//主队

    private String lqScoreAway;//客队

    /**
     * Both lists are package-private and start as null; the setters store the given list
     * reference, so later changes to that list show here too.
     */
    List<MatchBean> awayMsgList, homeMsgList;

    /**
     * One row for a side: mins, name and type, all strings set through setters; mins is text, so
     * ordering rows by time needs parsing first.
     */
    public static class MatchBean {

        private String mins;
        private String name;
        private String type;

        public String getMins() {
            return mins;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setMins(String mins) {
            this.mins = mins;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Sets no field, so a new instance reports null from every getter until filled.
     */
    public MatchDetailsData() {

    }

    public String getAsianAway() {
        return asianAway;
    }

    public String getAsianHome() {
        return asianHome;
    }

    public String getAsianRangqiu() {
        return asianRangqiu;
    }

    public String getAway() {
        return away;
    }

    public String getAwayHalfScore() {
        return awayHalfScore;
    }

    public String getAwayHost() {
        return awayHost;
    }

    public String getAwayImg() {
        return awayImg;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object; may be
     * null.
     */
    public List<MatchBean> getAwayMsgList() {
        return awayMsgList;
    }

    public String getComityBall() {
        return comityBall;
    }

    public String getComityBall_wl() {
        return comityBall_wl;
    }

    public String getEurDraw() {
        return eurDraw;
    }

    public String getEurLost() {
        return eurLost;
    }

    public String getEurWin() {
        return eurWin;
    }

    public String getHome() {
        return home;
    }

    public List<MatchBean> getHomeMsgList() {
        return homeMsgList;
    }

    public String getHostHalfScore() {
        return hostHalfScore;
    }

    public String getHostImg() {
        return hostImg;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public String getIsGoalNotice() {
        return isGoalNotice;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLqScoreAway() {
        return lqScoreAway;
    }

    public String getLqScoreHost() {
        return lqScoreHost;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getRq() {
        return rq;
    }

    public String getScoreHost() {
        return scoreHost;
    }

    public String getSpEqual() {
        return spEqual;
    }

    public String getSpLose() {
        return spLose;
    }

    public String getSpWin() {
        return spWin;
    }

    public String getSp_lq() {
        return sp_lq;
    }

    public String getSp_lq_dx() {
        return sp_lq_dx;
    }

    public String getSp_rq() {
        return sp_rq;
    }

    public String getStatus() {
        return status;
    }

    public void setAsianAway(String asianAway) {
        this.asianAway = asianAway;
    }

    public void setAsianHome(String asianHome) {
        this.asianHome = asianHome;
    }

    public void setAsianRangqiu(String asianRangqiu) {
        this.asianRangqiu = asianRangqiu;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public void setAwayHalfScore(String awayHalfScore) {
        this.awayHalfScore = awayHalfScore;
    }

    public void setAwayHost(String awayHost) {
        this.awayHost = awayHost;
    }

    public void setAwayImg(String awayImg) {
        this.awayImg = awayImg;
    }

    /**
     * Accepts null, which makes getAwayMsgList return null again.
     */
    public void setAwayMsgList(List<MatchBean> awayMsgList) {
        this.awayMsgList = awayMsgList;
    }

    public void setComityBall(String comityBall) {
        this.comityBall = comityBall;
    }

    public void setComityBall_wl(String comityBall_wl) {
        this.comityBall_wl = comityBall_wl;
    }

    public void setEurDraw(String eurDraw) {
        this.eurDraw = eurDraw;
    }

    public void setEurLost(String eurLost) {
        this.eurLost = eurLost;
    }

    public void setEurWin(String eurWin) {
        this.eurWin = eurWin;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setHomeMsgList(List<MatchBean> homeMsgList) {
        this.homeMsgList = homeMsgList;
    }

    public void setHostHalfScore(String hostHalfScore) {
        this.hostHalfScore = hostHalfScore;
    }

    public void setHostImg(String hostImg) {
        this.hostImg = hostImg;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public void setIsGoalNotice(String isGoalNotice) {
        this.isGoalNotice = isGoalNotice;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLqScoreAway(String lqScoreAway) {
        this.lqScoreAway = lqScoreAway;
    }

    public void setLqScoreHost(String lqScoreHost) {
        this.lqScoreHost = lqScoreHost;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public void setScoreHost(String scoreHost) {
        this.scoreHost = scoreHost;
    }

    public void setSpEqual(String spEqual) {
        this.spEqual = spEqual;
    }

    public void setSpLose(String spLose) {
        this.spLose = spLose;
    }

    public void setSpWin(String spWin) {
        this.spWin = spWin;
    }

    public void setSp_lq(String sp_lq) {
        this.sp_lq = sp_lq;
    }

    public void setSp_lq_dx(String sp_lq_dx) {
        this.sp_lq_dx = sp_lq_dx;
    }

    public void setSp_rq(String sp_rq) {
        this.sp_rq = sp_rq;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
