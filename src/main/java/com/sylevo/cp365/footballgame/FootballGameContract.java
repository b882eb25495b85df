/*
 * Declares the calls a football guessing presenter makes on its page. They deliver data, report
 * bet-count and pass-type state, show limit tips, and mark loading and errors.
 */
package com.sylevo.cp365.footballgame;

import android.database.Cursor;

import java.util.ArrayList;

public interface FootballGameContract {

    /**
     * A football guessing page, as its presenter drives it.
     */
    interface ViewCallback {

        /** The page's rows: its matches, or its groups when grouped. */
        void onGroupCursorLoaded(Cursor cursor);

        /** The matches are loaded; the page keeps the chosen pass types given for its next load. */
        void onMatchesLoaded(String chuanfa);

        /** The number of bets after the picks were cleared or restored. */
        void updateBetCount(int count);

        /** The number of bets after a pick or a pass type changed. */
        void refreshBetInfo(int count);

        /**
         * Turns the confirm action on or off.
         */
        void setBetEnabled(boolean enabled);

        /**
         * The enabled state and the pass-type list arrive together, so the button and its choices
         * are updated in one call.
         */
        void updateChuanfa(boolean enabled, ArrayList<String> chuanfaList);

        /**
         * The limit is passed so that the tip can show the number.
         */
        void showMatchLimitTip(int limit);

        /**
         * The limit is passed so that the tip can show the number.
         */
        void showChuanfaLimitTip(int limit);

        void showMaxPassMatchTip();

        void showLoading();

        void hideLoading();

        /**
         * The error text is passed through for the page to show.
         */
        void onLoadError(String errorMsg);
    }
}
