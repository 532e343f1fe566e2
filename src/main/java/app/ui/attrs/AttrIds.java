/*
 * Holds 29 constant int arrays, each filled once in the static initializer. Twelve are empty, and
 * every non-empty one lists its values in ascending order. The arrays are shared and final fixes
 * only each reference, so writing into an element changes it for every reader.
 */
package app.ui.attrs;

public abstract class AttrIds {
    public static final int[] attrsAlpha;
    public static final int[] attrsBeta;
    public static final int[] attrsChi;
    public static final int[] attrsDelta;
    public static final int[] attrsEpsilon;
    public static final int[] attrsEta;
    public static final int[] attrsGamma;
    public static final int[] attrsIota;
    public static final int[] attrsKappa;
    public static final int[] attrsLambda;
    public static final int[] attrsMu;
    public static final int[] attrsNu;
    public static final int[] attrsOmega;
    public static final int[] attrsOmegaFive;
    public static final int[] attrsOmegaFour;
    public static final int[] attrsOmegaSix;
    public static final int[] attrsOmegaThree;
    public static final int[] attrsOmegaTwo;
    public static final int[] attrsOmicron;
    public static final int[] attrsPhi;
    public static final int[] attrsPi;
    public static final int[] attrsPsi;
    public static final int[] attrsRho;
    public static final int[] attrsSigma;
    public static final int[] attrsTau;
    public static final int[] attrsTheta;
    public static final int[] attrsUpsilon;
    public static final int[] attrsXi;
    public static final int[] attrsZeta;

    static {
        // Each new int[0] is a separate instance, so the empty arrays are equal in content but not
        // identical.
        attrsAlpha = new int[0];
        attrsBeta = new int[]{16842931};
        attrsGamma = new int[]{16843071};
        attrsDelta = new int[]{2130968658, 2130968665, 2130968890, 2130969280, 2130969940, 2130970101};
        attrsEpsilon = new int[0];
        attrsZeta = new int[]{16843033, 2130969903, 2130970084, 2130970085};
        attrsEta = new int[]{16843074, 2130970078, 2130970079, 2130970080};
        // An entry's index is its position in the literal, so inserting a value in the middle
        // shifts every later index. With seven entries, attrsTheta is the longest array.
        attrsTheta = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        attrsIota = new int[0];
        attrsKappa = new int[0];
        attrsLambda = new int[]{2130968628};
        attrsMu = new int[]{16843016, 2130968832, 2130968833, 2130968834};
        attrsNu = new int[]{16843015, 2130968745, 2130968755, 2130968756};
        attrsXi = new int[0];
        attrsOmicron = new int[0];
        attrsPi = new int[]{16843436, 16843437};
        // A value may appear in more than one array, as in attrsRho and attrsOmegaSix or
        // attrsUpsilon and attrsPsi, so editing one array's copy leaves the other unchanged.
        attrsRho = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        attrsSigma = new int[0];
        attrsTau = new int[0];
        attrsUpsilon = new int[]{16843126, 16843465, 2130969697};
        attrsPhi = new int[]{2130969700, 2130969707};
        attrsChi = new int[0];
        attrsPsi = new int[]{16842930, 16843126, 16843131, 16843362, 2130969739};
        attrsOmega = new int[0];
        attrsOmegaTwo = new int[0];
        attrsOmegaThree = new int[0];
        attrsOmegaFour = new int[]{16842752, 16842970, 2130969702, 2130969705, 2130970058};
        attrsOmegaFive = new int[]{16842964, 2130968667, 2130968668};
        attrsOmegaSix = new int[]{16842960, 16842994, 16842995};
    }
}
