/*
 * Fetches a page's matches from the server into SQLite through the data source, then restarts a
 * loader whose cursor reaches the view. It also keeps the picked matches and pass types in memory
 * beside their saved rows. On success a fetch saves the rows on the io thread, then on the main
 * thread rebuilds the picks from the database and restarts the loader, but only if the bet type is
 * still the one it asked for. Every pick change, pass-type change or clear recomputes the
 * pass-type options, the bet count and the view state from selectedBeans and selectedChuanfa.
 * destroy must come last: it cancels pending fetches and blocks further loader restarts.
 */
package com.sylevo.cp365.footballgame;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.sylevo.cp365.caipiaodata.JCBean;
import com.sylevo.cp365.customview.ChuanfaDialog;
import com.sylevo.cp365.network.ApiService;
import com.sylevo.cp365.provider.JCBeanProvider;

import java.util.ArrayList;
import java.util.Arrays;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Drives a football guessing page: loads the matches from the server into the app's SQLite and
 * serves them through the activity's LoaderManager (a flat list for the hot page, groups by date
 * or league for the all page), keeps the picked matches and the chosen pass types, enforces their
 * limits and counts the bets.
 */
public class FootballGamePresenter {

    /** At most this many matches can be picked. */
    static final int MAX_MATCHES = 10;
    /** A parlay (a chosen pass type) covers at most this many matches. */
    static final int MAX_PASS_MATCHES = 8;
    /** At most this many pass types can be chosen. */
    static final int MAX_CHUANFA = 5;

    protected final FootballGameContract.ViewCallback view;
    private final boolean isHot;
    /**
     * Read each time the loader is created, so a value from setSortType only takes effect on the
     * next reloadRows.
     */
    private byte sortType;
    private final LoaderManager loaderManager;
    public final FootballGameDataSource dataSource;
    private final ApiService apiService;
    /**
     * Sent unchanged as the date query of every fetch.
     */
    private final String dateKey;
    /**
     * Decides which option list of each JCBean counts as its picks; it is set only through
     * setBetType, so the data source always holds the same value.
     */
    private byte betType;
    /**
     * Matches with at least one pick under the current bet type, with at most one entry per
     * matchId; restorePicks rebuilds it from the database.
     */
    private final ArrayList<JCBean> selectedBeans = new ArrayList<>();
    /**
     * Chosen pass-type labels, trimmed after every pick change to the options that the current
     * number of picked matches allows.
     */
    private ArrayList<String> selectedChuanfa = new ArrayList<>();
    /**
     * Collects every fetch so that destroy can cancel them all at once.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Set by destroy; it turns reloadRows into a no-op, so a late fetch result can't create the
     * loader again.
     */
    private boolean destroyed;

    public FootballGamePresenter(FootballGameContract.ViewCallback view, boolean isHot, byte sortType,
                                 LoaderManager loaderManager, FootballGameDataSource dataSource, ApiService apiService,
                                 String dateKey, byte betType) {
        this.view = view;
        this.isHot = isHot;
        this.sortType = sortType;
        this.loaderManager = loaderManager;
        this.dataSource = dataSource;
        this.apiService = apiService;
        this.dateKey = dateKey;
        // Goes through setBetType so the data source receives the bet type as well.
        setBetType(betType);
    }

    /** The lottery of the page's matches. */
    protected String getLotteryId() {
        return "201";
    }

    public void setBetType(byte betType) {
        this.betType = betType;
        dataSource.setBetType(betType);
    }

    public void setSortType(byte sortType) {
        this.sortType = sortType;
    }

    public byte getSortType() {
        return sortType;
    }

    public Cursor getChildCursor(String group, byte sortType) {
        return dataSource.getChildCursor(group, sortType);
    }

    /**
     * Derived from the data source's cache key, so reloadRows and destroy address the same loader
     * as long as that key stays the same.
     */
    private int loaderId() {
        return dataSource.getCacheKey().hashCode();
    }

    /**
     * Fetches the page's matches from the server; the rows follow through the LoaderManager.
     */
    public void loadData() {
        // The rows already stored are shown at once, before the fetch returns; this fetch sends no
        // user name.
        reloadRows();
        fetch(null, view);
    }

    /**
     * (Re)loads the page's rows through the LoaderManager; they reach the view's onGroupCursorLoaded.
     */
    private void reloadRows() {
        if (destroyed) {
            return;
        }
        // restartLoader drops any loader under this id and creates a new one, so a changed sort
        // type is picked up every time.
        loaderManager.restartLoader(loaderId(), null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // The first argument is true for the all page, which asks for grouped rows; the
                // hot page gets a flat list.
                return dataSource.createLoader(!isHot, sortType);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                view.onGroupCursorLoaded(data);
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
    }

    /**
     * Restores the page's picks from the app's SQLite and the pass types saved for its bet type.
     */
    public void restoreSelected(byte betType, String savedChuanfa, FootballGameContract.ViewCallback view) {
        setBetType(betType);
        // The saved value is comma-joined, so "2串1,3串1" becomes two entries; a null or empty
        // string gives an empty list.
        selectedChuanfa = TextUtils.isEmpty(savedChuanfa) ? new ArrayList<String>()
                : new ArrayList<>(Arrays.asList(savedChuanfa.split(",")));
        restorePicks(view);
    }

    private void restorePicks(FootballGameContract.ViewCallback view) {
        // Reloads the picks from the rows saved for the current bet type, then drops any pass type
        // that the new number of picked matches no longer allows.
        selectedBeans.clear();
        selectedBeans.addAll(dataSource.getSelectedBeans());
        selectedChuanfa.retainAll(getChuanfaOptions());
        view.updateChuanfa(!selectedBeans.isEmpty(), selectedChuanfa);
        view.refreshBetInfo(countBets());
        // Passes the view the comma-joined pass types, the same form that restoreSelected splits
        // again.
        view.onMatchesLoaded(TextUtils.join(",", selectedChuanfa));
    }

    /**
     * Fetches the page's matches for the user from the server, showing the loading.
     */
    public void refreshMatches(String userName, FootballGameContract.ViewCallback view) {
        view.showLoading();
        fetch(userName, view);
    }

    /**
     * Fetches the page's matches from the server into the app's SQLite.
     */
    private void fetch(String userName, final FootballGameContract.ViewCallback view) {
        // The bet type is captured when the request is made: the rows are saved under it, and the
        // result only updates the page if betType still equals it when the result arrives.
        final byte type = betType;
        requests.add(apiService.getMatches(getLotteryId(), type, isHot ? 1 : 0, dateKey, userName)
                .subscribeOn(Schedulers.io())
                .map(data -> {
                    // This runs on the io thread, so the database write stays off the main thread;
                    // any code but "0000" is thrown with the server's message, nothing is saved,
                    // and the error handler runs.
                    if (!"0000".equals(data.code)) {
                        throw new IllegalStateException(data.message);
                    }
                    dataSource.saveMatches(data.matches, type);
                    return data;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    view.hideLoading();
                    // If the bet type changed while the request was out, the saved rows belong to
                    // another bet type, so the picks and rows on screen are left alone.
                    if (type == betType) {
                        restorePicks(view);
                        reloadRows();
                    }
                }, error -> {
                    view.hideLoading();
                    view.onLoadError(error.getMessage());
                }));
    }

    /**
     * A match's picks changed (already saved): keeps or drops it, within the limits.
     */
    public void onBeanSelected(JCBean bean) {
        // Any earlier entry of the match is dropped first, so picking it again never duplicates
        // it; a bean with no picks left simply stays removed.
        removeSelected(bean.matchId);
        if (!bean.getSelection(betType).isEmpty()) {
            selectedBeans.add(bean);
            // Example: with 10 matches picked, an 11th makes the size 11, so that match is
            // unpicked and its row is stored empty again.
            if (selectedBeans.size() > MAX_MATCHES) {
                unpick(bean);
                view.showMatchLimitTip(MAX_MATCHES);
                return;
            }
            // Once any pass type is chosen the limit drops to 8: a 9th match is rejected, while
            // without pass types up to 10 are allowed.
            if (!selectedChuanfa.isEmpty() && selectedBeans.size() > MAX_PASS_MATCHES) {
                unpick(bean);
                view.showMaxPassMatchTip();
                return;
            }
        }
        // The options depend on how many matches are picked, so pass types that no longer fit are
        // dropped before the view is told.
        selectedChuanfa.retainAll(getChuanfaOptions());
        view.updateChuanfa(!selectedBeans.isEmpty(), selectedChuanfa);
        view.refreshBetInfo(countBets());
        reloadRows();
    }

    private void removeSelected(String matchId) {
        // Walks backwards so that removing by index doesn't skip the element that follows.
        for (int i = selectedBeans.size() - 1; i >= 0; i--) {
            if (selectedBeans.get(i).matchId.equals(matchId)) {
                selectedBeans.remove(i);
            }
        }
    }

    private void unpick(JCBean bean) {
        removeSelected(bean.matchId);
        // Clears the picks both in memory and in the stored row, so the caller's bean and the
        // database agree after a rejection.
        bean.getSelection(betType).clear();
        JCBeanProvider.save(dataSource.getContext(), bean, dataSource.getCacheKey(), betType);
        reloadRows();
    }

    public ArrayList<JCBean> getSelectedBeans() {
        return selectedBeans;
    }

    public int getSelectedMatchCount() {
        return selectedBeans.size();
    }

    public ArrayList<String> getChuanfaOptions() {
        return ChuanfaDialog.options(selectedBeans.size());
    }

    public ArrayList<String> getSelectedChuanfa() {
        return selectedChuanfa;
    }

    public void setSelectedChuanfa(ArrayList<String> chuanfa) {
        // More than five are rejected as a whole and the current pass types stay; the list is
        // copied, so later changes to the caller's list don't reach it.
        if (chuanfa.size() > MAX_CHUANFA) {
            view.showChuanfaLimitTip(MAX_CHUANFA);
            return;
        }
        selectedChuanfa = new ArrayList<>(chuanfa);
        view.updateChuanfa(!selectedBeans.isEmpty(), selectedChuanfa);
        view.refreshBetInfo(countBets());
        view.onMatchesLoaded(TextUtils.join(",", selectedChuanfa));
    }

    /**
     * The bets the picks make: one per pick without a pass type; with pass types, for each "k串1"
     * (单关 is k = 1) the product of the picks of every k matches, summed.
     */
    int countBets() {
        // combinations[k] counts the ways to take one pick from each of k different matches; a
        // match with n picks adds combinations[k-1]*n to combinations[k], and combinations[k]
        // stays 0 for k above the number of matches.
        long[] combinations = new long[MAX_PASS_MATCHES + 1];
        combinations[0] = 1;
        int picks = 0;
        for (JCBean bean : selectedBeans) {
            int n = bean.getSelection(betType).size();
            picks += n;
            // Going downwards from k = 8 uses the values from before this match, so no match is
            // counted twice; for example picks of 2, 3 and 1 give [1, 6, 11, 6], and pass types of
            // 2 and 3 matches give 11 + 6 = 17 bets.
            for (int k = MAX_PASS_MATCHES; k >= 1; k--) {
                combinations[k] += combinations[k - 1] * n;
            }
        }
        if (selectedChuanfa.isEmpty()) {
            return picks;
        }
        long bets = 0;
        for (String chuanfa : selectedChuanfa) {
            bets += combinations[ChuanfaDialog.matchesOf(chuanfa)];
        }
        return (int) bets;
    }

    public void clearSelected() {
        // The saved picks are cleared before the in-memory ones, so a later restorePicks finds
        // nothing to bring back; the count is set straight to zero rather than recomputed.
        dataSource.clearSelections();
        selectedBeans.clear();
        selectedChuanfa.clear();
        view.updateBetCount(0);
        view.updateChuanfa(false, selectedChuanfa);
        reloadRows();
    }

    public void destroy() {
        // Disposing first stops pending fetches from calling back, and the flag then stops any
        // later reloadRows from creating the loader again.
        requests.dispose();
        loaderManager.destroyLoader(loaderId());
        destroyed = true;
    }
}
