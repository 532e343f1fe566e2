/*
 * Builds power and logarithm tables for a binary Galois field from a primitive polynomial and uses
 * them to invert and multiply elements by table lookup. The preset static fields are ready-made
 * instances. GenericGFPoly relies on multiply and logTable for all of its coefficient arithmetic,
 * and those tables are filled once, in the constructor.
 */
package ecc;

/**
 * <p>This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.</p>
 *
 * 数学運算により伽羅瓦ドメインの演算を行う
 */
public final class GenericGF {

    public static final GenericGF FIELD_4096 = new GenericGF(0x1069, 4096, 1); // x^12 + x^6 + x^5 + x^3 + x^0

    public static final GenericGF FIELD_1024 = new GenericGF(0x409, 1024, 1); // x^10 + x^3 + x^0

    public static final GenericGF FIELD_64 = new GenericGF(0x43, 64, 1); // x^6 + x + 1

    public static final GenericGF FIELD_16 = new GenericGF(0x13, 16, 1); // x^4 + x + 1

    public static final GenericGF FIELD_256_ZERO_START = new GenericGF(0x11d, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1

    public static final GenericGF FIELD_256 = new GenericGF(0x12d, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1

    public static final GenericGF DEFAULT_FIELD = FIELD_256;
    public static final GenericGF SMALL_DEFAULT_FIELD = FIELD_64;

    // expTable[i] = 2^i in this field
    public final int[] expTable;

    // logTable[expTable[i]] = i
    public final int[] logTable;

    public final GenericGFPoly zero;

    public final GenericGFPoly one;

    public final int size;

    public final int primitive;
    /**
     * Holds the b argument unchanged; FIELD_256_ZERO_START is the only preset built with 0.
     */
    public final int generatorBase;

    public GenericGF(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;


        expTable = new int[size];
        logTable = new int[size];

        // x steps through successive powers of 2. Each step doubles it, and when it reaches size
        // the overflow is removed by XOR with the polynomial and the mask. In GF(16) with 0x13 the
        // sequence runs 1, 2, 4, 8, then 16 ^ 0x13 = 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;

            x <<= 1;

            // 数が大きすぎる、被除数とxor
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // The loop stops one short of size. For a primitive polynomial, expTable[size-1] is 1
        // again and would overwrite logTable[1] = 0. logTable[0] stays 0 and is not a real
        // logarithm.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }

        zero = new GenericGFPoly(this, new int[]{0});
        one = new GenericGFPoly(this, new int[]{1});
    }

    /**
     * Returns coefficient times x^degree, highest degree first; degree 2 with coefficient 5 gives
     * {5, 0, 0}.
     */
    public final GenericGFPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }

        if (coefficient == 0) {
            return zero;
        }

        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;


        return new GenericGFPoly(this, coefficients);
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The two exponents add up to size-1, and 2^(size-1) = 1. For a = 1 the index is size-1,
        // whose entry is 1.
        int initial = size - logTable[a] - 1;
        return expTable[initial];
    }

    // product via log/exp tables
    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        } else {
            // Adds the logarithms modulo size-1. In GF(16), 8 times 8 gives 3+3 = 6, and
            // expTable[6] = 12.
            return expTable[(logTable[a] + logTable[b]) % (size - 1)];
        }
    }

    @Override
    public final String toString() {
        final StringBuilder str = new StringBuilder("GF(0x");
        str.append(Integer.toHexString(primitive)).append(',');
        str.append(Integer.toString(size)).append(')');
        return str.toString();
    }
}
