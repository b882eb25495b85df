/*
 * Shows a server ranking in a list. onCreateView builds a RecyclerView in code whose adapter reads
 * the ranks list. onViewCreated requests ranking(type) and, on success, replaces the list's
 * contents. Subclasses change only ranking to show another board.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.caibodata.RankListData;
import com.sylevo.cp365.network.ErrorResultCallback;
import com.v1.Chess.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The 土豪榜: users ranked by their gold, from the server.
 */
public class GameTuHaoListFragment extends BaseFragment {

    private final List<RankListData.Rank> ranks = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static GameTuHaoListFragment newInstance(String type) {
        return withType(new GameTuHaoListFragment(), type);
    }

    /**
     * Shared by the subclass factories, so every page stores its type under the same "type" key
     * that onViewCreated reads; a page made without arguments gets null from getArguments and
     * fails to load.
     */
    static <T extends BaseFragment> T withType(T fragment, String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /** The ranking this page lists. */
    protected Observable<RankListData> ranking(String type) {
        return appClient.getTuHaoRanking(type);
    }

    /**
     * Zero until the first successful response arrives.
     */
    public int getRankCount() {
        return ranks.size();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Kept in a field so the response handler can tell it the data changed.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_rank, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                RankListData.Rank rank = ranks.get(position);
                ((TextView) holder.itemView.findViewById(R.id.rank_no)).setText(String.valueOf(rank.rank));
                ((TextView) holder.itemView.findViewById(R.id.rank_name)).setText(rank.nickName);
                ((TextView) holder.itemView.findViewById(R.id.rank_value)).setText(rank.value);
            }

            @Override
            public int getItemCount() {
                return ranks.size();
            }
        };
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request runs on an io thread and is delivered on the main thread, where the list may
        // be touched; bindToLifecycle ends the subscription at the matching teardown, so a late
        // response is not delivered to a destroyed view.
        ranking(getArguments().getString("type"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(data -> {
                    // Only code "0000" updates the list; any other code leaves the previous ranks
                    // shown, and request errors go to ErrorResultCallback.
                    if ("0000".equals(data.code)) {
                        // Clearing first means a reload replaces the ranks rather than appending
                        // duplicates.
                        ranks.clear();
                        ranks.addAll(data.data);
                        adapter.notifyDataSetChanged();
                    }
                }, new ErrorResultCallback(getActivity()));
    }
}
