/*
 * Declares no members, so implementing it adds nothing but the type itself.
 */
package com.albelix.rewards;

public interface Rewardable {
}
