/*
 * Stores a polynomial over a Galois field in normalized form. Leading zero terms are dropped, so
 * the first coefficient is nonzero unless the polynomial is zero.
 */
package field;

/**
 * A polynomial whose coefficients are elements of a {@link GaloisField}, highest degree first.
 */
public final class ModulusPoly {

    public final GaloisField field;
    public final int[] coefficients;

    /**
     * Leading zero coefficients are stripped; all zeros leave the single coefficient 0.
     */
    public ModulusPoly(GaloisField field, int[] coefficients) {
        // An empty array is rejected because no coefficient would remain to store.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coeffLength = coefficients.length;
        // For example, {0, 0, 3, 1} is scanned up to index 2 and {3, 1} is kept, while {0, 0}
        // keeps {0}. An array without a leading zero is stored as given, not copied, so later
        // changes to the caller's array show through.
        if (coeffLength > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < coeffLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coeffLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coeffLength - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }
}
