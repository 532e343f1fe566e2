package com.albelix.v2.memberShip.ui

/**
 * Kinds of data a loaded membership screen can show; the membership card model is the
 * [MembershipView] kind.
 */
interface MembershipData {

    /** Data shown as the animated membership card. */
    interface MembershipView : MembershipData
}
