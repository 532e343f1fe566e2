/*
 * Shows a dialog for redeeming a reward and switches its content between the four RedeemState
 * values. The caller sets state, failTitle, failMessage and activity before show(). onCreate then
 * finds the views, wires both buttons and the slide button, and applies the preset state through
 * setState. setOutcome and setState reconfigure those same views, so they only work once onCreate
 * has run. Confirming after a success finishes the detail activity with a result; other clicks
 * just dismiss the dialog.
 */
package com.albelix.rewards;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.dispatch.CallbackRouter;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

public final class RedeemDialog extends Dialog implements View.OnClickListener{
    @NonNull
    public RedeemState state;
    public TextView titleView;
    public TextView contentView;
    public TextView noteView;
    public Button confirmButton;
    public Button cancelButton;
    /**
     * Used as title and note text only in the Fail state, so they must be set before that state is
     * applied.
     */
    public String failTitle;
    public String failMessage;
    public CardView actionArea;
    @NonNull
    public RewardDetailActivity activity;

    public RedeemDialog(@NonNull Context context) {
        super(context);
    }
    /**
     * Maps true to Success and false to Fail. A null argument throws when it is unboxed in the if
     * test.
     */
    public void setOutcome(Boolean success){
      if(success){
          state = RedeemState.Success;
      }else {
          state = RedeemState.Fail;
      }
        setState(state);
    }
    public void  setState(RedeemState mState) {
        state =  mState;

        // Each case sets the visibility of all six views it manages, so the result does not depend
        // on the previous state. Loading is the only case that hides both buttons.
        switch (state){
            case ToRedeem:
                confirmButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                actionArea.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.VISIBLE);
                noteView.setVisibility(View.VISIBLE);
                titleView.setText(App.instance.getString(R.string.mf_redeem_confirmation_title));
                contentView.setText(App.instance.getString(R.string.mf_redeem_confirmation_message));
                break;
            case Success:
                confirmButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                actionArea.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                noteView.setVisibility(View.VISIBLE);
                titleView.setText(App.instance.getString(R.string.mf_redeem_success_title));
                // The success string is a format pattern whose placeholder receives the reward
                // name from the activity's current model.
                noteView.setText(  String.format(App.instance.getApplicationContext().getString(R.string.mf_redeem_success_message), activity.rewardModel.getName()));
                break;
            case Fail:
                confirmButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                actionArea.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                noteView.setVisibility(View.VISIBLE);
                titleView.setText(failTitle);
                noteView.setText(failMessage);
                break;
            case Loading:
                confirmButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                actionArea.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                noteView.setVisibility(View.VISIBLE);
                titleView.setText("Please wait");
                noteView.setText("Redeeming...");
                break;
            default:
                break;
        }

    }
    @Override
    public void onClick(View view) {
            RewardDetailActivity activity = this.activity;

        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                if(state == RedeemState.Success){
                    Intent intent = new Intent();
                    intent.putExtra("REWARD_PARCEL_RESULT_KEY", 3);
                    activity.setResult(151, intent);
                    activity.finish();
                }else {
                    dismiss();
                }
                break;
            default:
                break;
        }

        // Runs after every branch, including clicks from view ids not listed above.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.redeem_dialog);
        this.confirmButton = (Button)this.findViewById(R.id.btn_ok);
        this.cancelButton = (Button)this.findViewById(R.id.btn_cancel);
        this.actionArea = (CardView) this.findViewById(R.id.redeemActionArea);
        this.titleView = (TextView) this.findViewById(R.id.txt_title);
        this.contentView = (TextView) this.findViewById(R.id.txt_content);
      this.  noteView = (TextView) this.findViewById(R.id.txt_note);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        SlideButton unlockButton = (SlideButton) findViewById(R.id.unlockButton);
        // Slide events go through a CallbackRouter built with this dialog and code 20, and that
        // router decides what they trigger.
        unlockButton .setSlideButtonListener(new CallbackRouter(this, 20));


        // Color 0 is fully transparent, so only the layout's own card is drawn, not the default
        // dialog frame.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Applies the state the caller chose before show(). The view fields are non-null only from
        // this point on.
        setState(this.state);
    }


}
