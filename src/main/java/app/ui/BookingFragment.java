/*
 * Abstract LinkedMemberFragment subtype that adds no members of its own.
 */
package app.ui;

public abstract class BookingFragment extends LinkedMemberFragment
{
}
