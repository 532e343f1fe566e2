/*
 * Click listener for the rewards screen that calls RewardsActivity.openIncentives. The mode 0
 * branch and the default branch run the same steps, so the mode given at construction does not
 * change the result.
 */
package com.albelix.rewards;

import android.view.View;

import androidx.annotation.NonNull;

public final class RewardsClickListener implements View.OnClickListener {

    public final  int mode ;
    @NonNull public final RewardsActivity activity;
    @Override
    public void onClick(@NonNull View it) {
        switch(mode) {
            default:
                int  None = RewardsActivity.NO_ID;
                this.activity.openIncentives();
                break;
            case 0:
                None = RewardsActivity.NO_ID;
                this.activity.openIncentives();
                break;
        }

    }

    public RewardsClickListener(@NonNull RewardsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;

    }
}
