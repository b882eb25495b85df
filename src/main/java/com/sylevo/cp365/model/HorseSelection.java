/*
 * Pairs one selection entry from a SockerBallMatchData market with a LiveHorseView, so both travel
 * as a single object; both references are stored as given and returned unchanged.
 */
package com.sylevo.cp365.model;

import com.sylevo.cp365.caibodata.SockerBallMatchData;
import com.sylevo.cp365.suixinbo.customviews.LiveHorseView;

public class HorseSelection {

    SockerBallMatchData.MatchData.MarketIdsBean.SelectionListBean selection;
    LiveHorseView horseView;

    public HorseSelection(SockerBallMatchData.MatchData.MarketIdsBean.SelectionListBean selection,LiveHorseView horseView) {
        this.selection = selection;
        this.horseView = horseView;
    }

    public SockerBallMatchData.MatchData.MarketIdsBean.SelectionListBean getSelection() {
        return selection;
    }

    public LiveHorseView getHorseView() {
        return horseView;
    }
}
