// Stand-in for the R8-merged zxing MaxiCode tables used by the app's MaxiCodeReader: hands on to the real library
// (com.google.zxing.maxicode.decoder.BitMatrixParser / DecodedBitStreamParser, package-private there, read by reflection).
package barcode;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class MaxiCodeTables {
    private static final String PARSER = "com.google.zxing.maxicode.decoder.DecodedBitStreamParser";

    /** Bit number of each module of the 33 x 30 symbol grid (BitMatrixParser.BITNR). */
    public static final int[][] BIT_NUMBERS = (int[][]) staticField("com.google.zxing.maxicode.decoder.BitMatrixParser", "BITNR");
    /** The five code sets A to E (DecodedBitStreamParser.SETS). */
    public static final String[] CHARACTER_SETS = (String[]) staticField(PARSER, "SETS");
    public static final byte[] COUNTRY_BYTES = (byte[]) staticField(PARSER, "COUNTRY_BYTES");
    public static final byte[] SERVICE_CLASS_BYTES = (byte[]) staticField(PARSER, "SERVICE_CLASS_BYTES");
    public static final byte[] POSTCODE_2_LENGTH_BYTES = (byte[]) staticField(PARSER, "POSTCODE_2_LENGTH_BYTES");
    public static final byte[] POSTCODE_2_BYTES = (byte[]) staticField(PARSER, "POSTCODE_2_BYTES");
    public static final byte[][] POSTCODE_3_BYTES = (byte[][]) staticField(PARSER, "POSTCODE_3_BYTES");

    private MaxiCodeTables() {
    }

    /** The number made of the given bits of the codewords, most significant first. */
    public static int getInt(byte[] bytes, byte[] x) {
        return (Integer) invoke("getInt", new Class<?>[]{byte[].class, byte[].class}, bytes, x);
    }

    /** The text of count codewords from start on, decoded through the code sets. */
    public static String getMessage(byte[] bytes, int start, int len) {
        return (String) invoke("getMessage", new Class<?>[]{byte[].class, int.class, int.class}, bytes, start, len);
    }

    /**
     * A reflective failure here happens during static initialization, so the first use of this
     * class fails with ExceptionInInitializerError, unlike the library's plain constant tables.
     */
    private static Object staticField(String className, String name) {
        try {
            Field field = Class.forName(className).getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An exception thrown by the library's getInt or getMessage arrives as an
     * IllegalStateException wrapping an InvocationTargetException, not as itself.
     */
    private static Object invoke(String name, Class<?>[] types, Object... args) {
        try {
            Method method = Class.forName(PARSER).getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
