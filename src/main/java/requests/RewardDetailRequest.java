/*
 * Addresses one reward in an incentive programme, with the kind chosen in the constructor. getPath
 * picks the path from the kind, and configureRequest adds memberId and accountId as parameters.
 * The caller must fill the public id fields before getPath and configureRequest read them. On
 * success the same kind decides which object the callback receives.
 */
package requests;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;

import com.albelix.rewards.model.RewardDetailModel;

import org.json.JSONObject;

import rewards.RewardPlaceholder;

/**
 * One reward of an incentive programme: kind 0 fetches its detail (delivered as a
 * RewardDetailModel), kind 1 redeems it for the member (the caller sets method to POST; success
 * carries a RewardPlaceholder).
 */
public final class RewardDetailRequest extends ApiRequest {
    public final int kind;
    public String memberId;
    public String programId;
    public String accountId;
    public String rewardId;

    public RewardDetailRequest(ApiCallback callback, int kind) {
        super(callback);
        this.kind = kind;
    }

    @Override
    public String getPath() {
        switch (this.kind) {
            case 0:
                return "incentives/" + this.programId + "/rewards/" + this.rewardId;
            // Every kind other than 0, not only 1, takes the redeem path. A null programId or
            // rewardId puts the text null into the path.
            default:
                return "incentives/" + this.programId + "/rewards/" + this.rewardId + "/redeem";
        }
    }

    @Override
    public void configureRequest() {
        addHeader("Content-Type", "application/json");
        addParam("memberId", this.memberId);
        addParam("accountId", this.accountId);
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);
        if (this.callback == null) {
            return;
        }
        switch (this.kind) {
            case 0:
                this.callback.onSuccess(this, new RewardDetailModel(response));
                return;
            default:
                this.callback.onSuccess(this, new RewardPlaceholder());
        }
    }
}
