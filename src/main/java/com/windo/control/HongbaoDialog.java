/*
 * A Dialog that shows an award text and an action button from its layout, where a click on the
 * button dismisses the dialog. Callers reveal the button later by sending MSG_SHOW_BUTTON to the
 * public handler, which runs on the main thread and acts only when hasButton was true. returnType,
 * topicId and lotteryId are only stored, for callers to read.
 */
package com.windo.control;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.v1.Chess.R;

/**
 * A red packet (红包): the award, and a button that appears when the handler gets message 3.
 */
public class HongbaoDialog extends Dialog {

    public static final int MSG_SHOW_BUTTON = 3;

    public final TextView awardView;
    public final Button actionButton;
    public final String returnType;
    public final String topicId;
    public final String lotteryId;
    private final boolean hasButton;

    /**
     * The handler reads hasButton when a message arrives, not when the handler is created, so it
     * sees the constructor's value.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Other message codes, and this one when hasButton is false, are ignored, so the
            // button keeps the visibility the layout gave it.
            if (msg.what == MSG_SHOW_BUTTON && hasButton) {
                actionButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * @param closeOnTouchOutside whether a touch outside the packet closes it
     */
    public HongbaoDialog(Context context, String award, String buttonText, boolean hasButton, boolean closeOnTouchOutside,
                         String returnType, String topicId, String lotteryId) {
        super(context);
        setContentView(R.layout.dialog_hongbao);
        awardView = findViewById(R.id.hongbao_award);
        actionButton = findViewById(R.id.hongbao_action);
        awardView.setText(award);
        actionButton.setText(buttonText);
        actionButton.setOnClickListener(v -> dismiss());
        this.hasButton = hasButton;
        this.returnType = returnType;
        this.topicId = topicId;
        this.lotteryId = lotteryId;
        setCanceledOnTouchOutside(closeOnTouchOutside);
    }
}
