/*
 * Has no members; the listeners read MFAMembershipActivity.Companion into a local of this type.
 */
package com.albelix.v2.memberShip.ui;

public class MembershipActivityCompanion {
}
