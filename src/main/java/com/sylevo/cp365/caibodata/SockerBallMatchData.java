/*
 * Only groups the nested MatchData, MarketIdsBean and SelectionListBean types, none of which holds
 * fields.
 */
package com.sylevo.cp365.caibodata;

/**
 * Football match data; its selection beans are paired with horse views by HorseSelection.
 */
public class SockerBallMatchData {

    public static class MatchData {

        public static class MarketIdsBean {

            public static class SelectionListBean {
            }
        }
    }
}
