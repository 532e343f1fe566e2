/*
 * Precomputes power and log tables for arithmetic modulo 929 so that multiply and inverse become
 * table lookups.
 */
package field;

import field.ModulusPoly;

/**
 * Arithmetic in GF(929) using primitive root 3.
 */
public final class GaloisField {
    public static final GaloisField INSTANCE = new GaloisField();

    public final int[] expTable = new int[929];
    public final int[] logTable = new int[929];
    public final ModulusPoly zero;
    public final ModulusPoly one;

    public GaloisField() {
        int val = 1;
        for (int i = 0; i < 929; i++) {
            expTable[i] = val;
            val = val * 3 % 929;
        }
        // Powers 0 to 927 are distinct, so each nonzero element gets exactly one log; logTable[0]
        // is never read.
        for (int i = 0; i < 928; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new ModulusPoly(this, new int[]{0});
        one  = new ModulusPoly(this, new int[]{1});
    }

    public int add(int a, int b)      { return (a + b) % 929; }
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) return 0;
        return expTable[(logTable[a] + logTable[b]) % 928];
    }
    public int inverse(int a) {
        if (a == 0) throw new ArithmeticException();
        // For example, inverse(3) has log 1 and returns expTable[927]; for a = 1 the mod keeps the
        // index at 0.
        return expTable[(928 - logTable[a]) % 928];
    }
}
