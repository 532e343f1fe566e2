/*
 * Names the four stages that RedeemDialog.setState can display.
 */
package com.albelix.rewards;

public enum  RedeemState {
    ToRedeem,
    Loading,
    Success,
    Fail
}
