/*
 * Shows the stake for a chosen set of matches and pass types in a confirm dialog, and on confirm
 * sends the bet through the application's API service. newInstance copies the matches and pass
 * types into fields and puts the scalar values in the arguments. amount, the message and the
 * request all read those same arguments. The request runs on an IO thread and its reply is handled
 * on the main thread. Success and short gold go out on the event bus, and any other reply becomes
 * a toast.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.cp365.caipiaodata.JCBean;
import com.sylevo.cp365.model.CodeHolder;
import com.sylevo.cp365.model.StatusMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Confirms a bet's stake (bets × unit price × multiple, in gold) and places it on the server. The
 * page that opened it (its source) hears of it: StatusMessage(source, betId) on success,
 * CodeHolder(source) when the gold is short.
 */
public class BasketfootballBetDialog extends DialogFragment {

    /**
     * Set only by newInstance; unlike the scalar values, these lists are not kept in the arguments
     * bundle.
     */
    private ArrayList<JCBean> beans;
    private ArrayList<String> chuanfa;

    public static BasketfootballBetDialog newInstance(ArrayList<JCBean> beans, ArrayList<String> chuanfa, String lotteryId,
                                                      byte betType, int betCount, int multiple, int unitPrice,
                                                      String userName, String title, int source) {
        BasketfootballBetDialog dialog = new BasketfootballBetDialog();
        // Copies are taken, so later changes to the caller's lists do not alter what is shown or
        // sent.
        dialog.beans = new ArrayList<>(beans);
        dialog.chuanfa = new ArrayList<>(chuanfa);
        Bundle args = new Bundle();
        args.putString("lotteryId", lotteryId);
        args.putByte("betType", betType);
        args.putInt("betCount", betCount);
        args.putInt("multiple", multiple);
        args.putInt("unitPrice", unitPrice);
        args.putString("userName", userName);
        args.putString("title", title);
        args.putInt("source", source);
        dialog.setArguments(args);
        return dialog;
    }

    private int amount() {
        // Stake in gold is bets × unit price × multiple: 6 bets at unit price 2 with multiple 5
        // give 60. The arithmetic is int, so a very large product would wrap.
        return getArguments().getInt("betCount") * getArguments().getInt("unitPrice") * getArguments().getInt("multiple");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The title is on the first line, then the bet count, multiple and stake. With 6 bets,
        // multiple 5 and unit price 2, the second line reads 共6注 5倍，投注60金豆.
        String message = args.getString("title") + "\n共" + args.getInt("betCount") + "注 " + args.getInt("multiple")
                + "倍，投注" + amount() + "金豆";
        // Only the positive button places the bet; the negative button just closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle("确认投注")
                .setMessage(message)
                .setPositiveButton("确认投注", (dialog, which) -> placeBet())
                .setNegativeButton("取消", null)
                .create();
    }

    /** Each match as matchId:picks, joined with ";". */
    private String matches(byte betType) {
        ArrayList<String> matches = new ArrayList<>();
        for (JCBean bean : beans) {
            // Each entry is matchId:picks, with the picks joined by "/". Picks a and b on match
            // 1001 and c on match 1002 give 1001:a/b;1002:c.
            matches.add(bean.matchId + ":" + TextUtils.join("/", bean.getSelection(betType)));
        }
        return TextUtils.join(";", matches);
    }

    private void placeBet() {
        final Bundle args = getArguments();
        // The application context is taken now, so the toasts can still be shown after the dialog
        // and its activity are gone.
        final Context app = getActivity().getApplicationContext();
        // The source goes into each posted event, so the listening page can tell that the reply
        // answers its own request.
        final int source = args.getInt("source");
        // The pass types are sent comma-joined, and the stake is recomputed from the same
        // arguments the message showed. A network or parse error shows a generic retry toast and
        // posts nothing on the bus.
        CaiboApp.getInstance().getAppComponent().apiService()
                .placeBet(args.getString("userName"), args.getString("lotteryId"), args.getByte("betType"),
                        matches(args.getByte("betType")), TextUtils.join(",", chuanfa), args.getInt("betCount"),
                        args.getInt("multiple"), amount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The constant comes first, so a null code falls through to the toast branch
                    // instead of throwing.
                    if ("0000".equals(data.code)) {
                        EventBus.getDefault().post(new StatusMessage(source, data.betId));
                    } else if ("0002".equals(data.code)) {
                        EventBus.getDefault().post(new CodeHolder(source));
                    } else {
                        // Any other code shows the server's own message text.
                        Toast.makeText(app, data.message, Toast.LENGTH_SHORT).show();
                    }
                }, error -> Toast.makeText(app, "投注失败，请重试", Toast.LENGTH_SHORT).show());
    }
}
