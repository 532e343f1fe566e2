/*
 * Sends API results for the rewards screen to its UI thread, choosing the update code from the
 * mode passed to the constructor. Mode 0 sends a success as code 16 and an error as 17. Any other
 * mode uses 18 and 19. Each result is wrapped with this callback in an ActivityUpdateTask and
 * passed to runOnUiThread. As a result, instances with different modes can serve different
 * requests on the same activity.
 */
package com.albelix.rewards;

import androidx.annotation.NonNull;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import com.albelix.courses.ActivityUpdateTask;
import request.ApiError;

public final class RewardsCallback implements ApiCallback {
    public final int mode;
    @NonNull
    public final RewardsActivity activity;
    @Override
    public void onSuccess(@NonNull  ApiRequest request, Object response) {
        switch (mode){
            case 0:
                ActivityUpdateTask task = new ActivityUpdateTask(16,this,response);
                activity.runOnUiThread(task);
                break;
            default:
                ActivityUpdateTask task1 = new ActivityUpdateTask(18,this,response);
                activity.runOnUiThread(task1);
                break;
        }
    }


    @Override
    public void onError(@NonNull ApiRequest request, @NonNull ApiError error) {        switch (mode){
        case 0:
            ActivityUpdateTask task = new ActivityUpdateTask(17,this,error);
            activity.runOnUiThread(task);
            break;
        default:
            ActivityUpdateTask task1 = new ActivityUpdateTask(19,this,error);
            activity.runOnUiThread(task1);
            break;
    }

    }

    public RewardsCallback( @NonNull RewardsActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }
}
