/*
 * Holds a polynomial over a GenericGF field as a coefficient array, highest degree first, and
 * implements addition, scaling, multiplication and evaluation on it. The constructor drops leading
 * zeros, which lets isZero, getDegree and getCoefficient read the array directly. Each operation
 * builds any new result through that constructor. Products of coefficients go through the field's
 * multiply, while addition is XOR.
 */
package ecc;

/**
 * <p>Represents a polynomial whose coefficients are elements of a GF.</p>
 */
public final class GenericGFPoly {

    public final GenericGF field;
    //式の次数はcoefficients.length-1で標されている
    public final int[] coefficients;

    public GenericGFPoly(GenericGF field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        final int coeffLength = coefficients.length;

        // strip leading zero coefficients
        if (coeffLength > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            //全項を精査して0出ないもの選抜
            while (firstNonZero < coeffLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            //0しかない
            if (firstNonZero == coeffLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coeffLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero,
                        this.coefficients,
                        0,
                        this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }

    }

    public final GenericGFPoly addOrSubtract(GenericGFPoly other) {
        // GenericGF does not override equals, so both polynomials must share the same field
        // instance.
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        // In characteristic 2, addition and subtraction are both XOR. The shorter array is aligned
        // to the low-degree end of the longer one: {1, 2, 3} plus {5, 6} gives {1, 2^5, 3^6} = {1,
        // 7, 5}. If the leading terms are equal they cancel, and the constructor then strips them.
        int[] smallerCoefficients = other.coefficients;
        int[] largerCoefficients = coefficients;

        if (smallerCoefficients.length > largerCoefficients.length) {
            final int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }

        final int[] sumDiff = new int[largerCoefficients.length];

        final int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // leading terms of the longer polynomial are copied unchanged
        System.arraycopy(largerCoefficients,
                0,
                sumDiff,
                0,
                lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            int base = smallerCoefficients[i - lengthDiff];
            int pow = largerCoefficients[i];
            sumDiff[i] = base ^ pow;
        }
        return new GenericGFPoly(field, sumDiff);
    }

    public final int evaluateAt(int a) {
        if (a == 0) {
            // value at 0 is the constant term
            return getCoefficient(0);
        } else {
            int result;
            int[] aInExpression = coefficients;
            if (a == 1) {
                // If 1, then just sum the coefficients
                result = 0;
                for (int base : aInExpression) {
                    result ^= base;
                }
            } else {
                // 汎用的
                result = aInExpression[0];
                int size = aInExpression.length;
                for (int i = 1; i < size; i++) {
                    result = field.multiply(a, result) ^ aInExpression[i];
                }
            }
            return result;
        }

    }

    /**
     * Degree counts back from the constant term at the end of the array. A degree above getDegree
     * gives a negative index and throws ArrayIndexOutOfBoundsException.
     */
    public final int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    public final int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * Checking only slot 0 is enough, because the constructor leaves a leading zero only in {0}.
     */
    public final boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * Returns this for 1 and the field's shared zero for 0, without building a new polynomial.
     */
    public final GenericGFPoly scale(int scalar) {
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        final int size = coefficients.length;
        final int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GenericGFPoly(field, product);
    }

    public final GenericGFPoly multiply(GenericGFPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return field.zero;
        }
        int[] aCoefficients = coefficients;
        int aLength = aCoefficients.length;
        int[] bCoefficients = other.coefficients;
        int bLength = bCoefficients.length;
        // Term i of this times term j of other lands in slot i+j and is XOR-accumulated there.
        // Lengths 2 and 3 give a length-4 product.
        int[] product = new int[aLength + bLength - 1];
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i + j] ^= field.multiply(aCoeff, bCoefficients[j]);
            }
        }
        return new GenericGFPoly(field, product);
    }

    /**
     * The scaled coefficients fill the front and degree zeros follow, so {3, 1} with degree 2 and
     * coefficient 1 becomes {3, 1, 0, 0}.
     */
    public final GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.zero;
        }
        int size = coefficients.length;
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GenericGFPoly(field, product);
    }

    @Override
    public final String toString() {
        // Each nonzero coefficient is written as a power of a. A coefficient of 1 is omitted
        // except on the constant term, so {1, 2} prints as "x + a".
        if (isZero()) {
            return "0";
        }
        StringBuilder result = new StringBuilder(8 * getDegree());
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == getDegree()) {
                        result.append("-");
                    } else {
                        result.append(" - ");
                    }
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    // In GF(16) the value 3 has logarithm 4, so it prints as a^4.
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

}
