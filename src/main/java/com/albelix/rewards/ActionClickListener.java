/*
 * Handles button clicks on the reward detail screen, with the behaviour chosen by the action code
 * passed to the constructor. Code 0 only closes the activity. Any other code opens a RedeemDialog
 * when the reward is redeemable. Otherwise it finishes the activity with result code 151 and a
 * result extra of 1.
 */
package com.albelix.rewards;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    @NonNull
    public final RewardDetailActivity activity;
    public ActionClickListener(@NonNull RewardDetailActivity activity, int action) {

        this.action = action;

        this.activity =activity;

    }
    @Override
    public void onClick(@Nullable View it) {
        switch (action ) {
            case 0:
                    RewardDetailActivity activity = this.activity;
                    activity.finish();
                break;
            default:
                    RewardDetailActivity detailActivity = this.activity;
                    // The dialog is fully set up before show(), because RedeemDialog.onCreate
                    // reads these fields when it first lays itself out.
                    if(detailActivity.rewardModel.getRedeemable())
                    {
                     detailActivity.slideController = null;
                     RedeemDialog dialog = new RedeemDialog(detailActivity);
                        // State has to be set before show(). onCreate passes it to setState, whose
                        // switch would throw on a null enum value.
                        dialog.state = (RedeemState.ToRedeem);
                        dialog.failTitle = ("");
                        dialog.failMessage = ("");
                        dialog.activity=(detailActivity);

                        // Stored on the activity so later steps of the redeem flow can reach this
                        // dialog.
                        detailActivity.slideController = dialog;
                        dialog.show();
                    }else
                    {
                        // Not redeemable: report extra value 1 under result code 151 to the screen
                        // that started this one, then close.
                        Intent intent = new Intent();
                        intent.putExtra("REWARD_PARCEL_RESULT_KEY", 1);
                        detailActivity.setResult(151, intent);
                        detailActivity.finish();
                    }
                break;
        }
    }
}
