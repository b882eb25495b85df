/*
 * Adapts the football presenter to basketball. It wraps the page in PageView so that football
 * callbacks reach BasketballGameContract methods, and it fixes the lottery id at "200". It also
 * gives basketball names to the football calls for play type, pass types, match refresh and
 * selected matches. The play type, whether given at construction or through setPlayType, acts as
 * the bet type, which decides which of a JCBean's pick lists is read.
 */
package com.sylevo.cp365.basketballgame;

import android.database.Cursor;
import android.support.v4.app.LoaderManager;

import com.sylevo.cp365.caipiaodata.JCBean;
import com.sylevo.cp365.footballgame.FootballGameContract;
import com.sylevo.cp365.footballgame.FootballGamePresenter;
import com.sylevo.cp365.network.ApiService;

import java.util.ArrayList;

/**
 * Drives a basketball guessing page as the football presenter drives its pages (matches of
 * lottery 200, play type 12 or 14 as the bet type), told to the page in its own terms.
 */
public class BasketballGamePresenter extends FootballGamePresenter {

    public BasketballGamePresenter(BasketballGameContract.GameView view, LoaderManager loaderManager,
                                   BasketballGameDataSource dataSource, ApiService apiService, String gameTag, byte playType) {
        // The hot flag comes from the data source, which derives it from its cache key.
        super(new PageView(view), dataSource.isHot(), (byte) 0, loaderManager, dataSource, apiService, gameTag, playType);
    }

    @Override
    protected String getLotteryId() {
        // The same id is used for every basketball page, whatever the play type.
        return "200";
    }

    public void setPlayType(byte playType) {
        // 12 selects a bean's handicap picks and 14 its total picks, as JCBean.getSelection maps
        // them.
        setBetType(playType);
    }

    public void initChuanfa(byte playType, String savedChuanfa, BasketballGameContract.GameView page) {
        restoreSelected(playType, savedChuanfa, view);
    }

    public void setChuanfa(ArrayList<String> chuanfa) {
        setSelectedChuanfa(chuanfa);
    }

    public void loadUserInfo(String userName, BasketballGameContract.GameView page) {
        refreshMatches(userName, view);
    }

    public ArrayList<JCBean> getSelectedMatches() {
        return getSelectedBeans();
    }

    /**
     * The basketball page under the football page's calls.
     */
    private static class PageView implements FootballGameContract.ViewCallback {

        /**
         * Every football callback below goes to exactly one method of this page.
         */
        private final BasketballGameContract.GameView page;

        PageView(BasketballGameContract.GameView page) {
            this.page = page;
        }

        @Override
        public void onGroupCursorLoaded(Cursor cursor) {
            page.onCursorLoaded(cursor);
        }

        @Override
        public void onMatchesLoaded(String chuanfa) {
            // From here recomMatch is always false.
            page.onChuanfaLoaded(chuanfa, false);
        }

        @Override
        public void updateBetCount(int count) {
            page.onMatchesCountChanged(count);
        }

        /**
         * Note the crossed names: refreshBetInfo goes to the page's updateBetCount, while
         * updateBetCount above goes to onMatchesCountChanged.
         */
        @Override
        public void refreshBetInfo(int count) {
            page.updateBetCount(count);
        }

        @Override
        public void setBetEnabled(boolean enabled) {
            page.setBetButtonEnabled(enabled);
        }

        @Override
        public void updateChuanfa(boolean enabled, ArrayList<String> chuanfaList) {
            page.updateChuanfa(enabled, chuanfaList);
        }

        @Override
        public void showMatchLimitTip(int limit) {
            page.showMaxMatchesLimit(limit);
        }

        @Override
        public void showChuanfaLimitTip(int limit) {
            page.showMaxChuanfaLimit(limit);
        }

        @Override
        public void showMaxPassMatchTip() {
            page.showMaxMatchesHint();
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
            page.onRequestFinished();
        }

        @Override
        public void onLoadError(String errorMsg) {
        }
    }
}
