/*
 * Declares an empty final class with no declared fields or methods.
 */
package rewards;

public final class RewardPlaceholder {
}
