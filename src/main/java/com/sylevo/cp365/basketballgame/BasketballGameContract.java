/*
 * Lists the calls a basketball presenter makes on its page. BasketballGamePresenter's PageView
 * maps the football presenter's callbacks onto them.
 */
package com.sylevo.cp365.basketballgame;

import android.database.Cursor;

import java.util.ArrayList;

public interface BasketballGameContract {

    /**
     * A basketball guessing page, as its presenter drives it.
     */
    interface GameView {

        /** The page's rows: its matches, or its groups when grouped. */
        void onCursorLoaded(Cursor cursor);

        void setPopupText(String msg);

        /** The matches are loaded; the page keeps the chosen pass types given for its next load. */
        void onChuanfaLoaded(String chuanfa, boolean recomMatch);

        void setBetButtonEnabled(boolean enabled);

        void updateChuanfa(boolean enabled, ArrayList<String> chuanfa);

        /** The number of bets after the picks were cleared or restored. */
        void onMatchesCountChanged(int count);

        /**
         * Reached from the football presenter's showMaxPassMatchTip. The two limit methods below
         * carry the limit that was hit.
         */
        void showMaxMatchesHint();

        void showMaxMatchesLimit(int limit);

        void showMaxChuanfaLimit(int limit);

        /**
         * Called where the football presenter would hide its loading.
         */
        void onRequestFinished();

        /** The number of bets after a pick or a pass type changed. */
        void updateBetCount(int count);
    }
}
