/*
 * Seek bar used as a slide-to-redeem control: a drag may only start on the thumb, and releasing
 * past progress 70 sends a POST redeem request for the reward on RewardDetailActivity. The
 * activity is reached through slideListener, which must be a CallbackRouter whose target is a
 * RedeemDialog, or the casts throw ClassCastException. The bar snaps back to 0 on every release.
 */
package com.albelix.rewards;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import repository.UserRepository;
import app.dispatch.CallbackRouter;
import requests.RewardDetailRequest;
import app.user.AppUserModel;

import com.albelix.module.RewardsModule;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SlideButton extends AppCompatSeekBar {

    /**
     * Kept by setThumb. Because the field has no initializer, a thumb stored while the superclass
     * constructor runs is not reset afterwards.
     */
    public Drawable thumbDrawable;
    public Rewardable slideListener;
    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if (event.getAction()==MotionEvent.ACTION_DOWN){

            Rect bounds=this.thumbDrawable.getBounds();

            // Returning false for a down outside the thumb means the view gets no further events
            // of that gesture, so taps on the track do not move it.
            if(bounds.contains((int) event.getX(), (int) event.getY())){

                super.onTouchEvent(event);
                return true;

            }else {
                return false;
            }

        } else if (event.getAction()==MotionEvent.ACTION_UP){
                // The check is strictly greater: with a max of 100, releasing at 71 redeems and
                // releasing at 70 does not.
                if (getProgress() > 70) {
                    // Sliding past 70 redeems the reward shown on the detail screen
                    RewardDetailActivity activity = ((RedeemDialog) ((CallbackRouter) slideListener).target).activity;
                    AppUserModel user = UserRepository.getMFUserForCurrentAccount();
                    if (user != null) {
                        // The dialog switches to Loading before the request is sent;
                        // RewardDetailCallback is handed the reply.
                        activity.slideController.setState(RedeemState.Loading);
                        String accountId = user.getAccountId();
                        String memberId = user.getMemberId();
                        String programId = ((RewardsModule) activity.getModule()).getProgramId();
                        String rewardId = activity.reward.getId();
                        RewardDetailRequest request = new RewardDetailRequest(new RewardDetailCallback(activity), 1);
                        request.memberId = memberId;
                        request.programId = programId;
                        request.accountId = accountId;
                        request.rewardId = rewardId;
                        request.method = "POST";
                        request.execute();
                    }
                }

            // Runs after every release, whether or not a redeem was sent.
            setProgress(0);
        } else {
            // Moves and other actions go to the seek bar so the thumb follows the finger.
            super.onTouchEvent(event);
        }

        return true;
    }



    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        thumbDrawable=thumb;
    }

    public void setSlideButtonListener(Rewardable listener ){
        slideListener=listener;
    }
}
