/*
 * Maps attribute names to constants through a map filled once when the enum loads.
 */
package parsing;

import java.util.HashMap;
import java.util.Map;

/**
 * Local names of XML attributes, looked up by the attribute's local name. Names without a
 * constant map to UNSUPPORTED.
 */
public enum LocalNameEnum {
    UNSUPPORTED;

    private static final Map<String, LocalNameEnum> cache = new HashMap<>();

    static {
        for (LocalNameEnum value : values()) {
            if (value != UNSUPPORTED) {
                // Keys are constant names with '_' turned to '-', case kept. UNSUPPORTED is the
                // only constant and is skipped, so the map stays empty and every lookup returns
                // UNSUPPORTED.
                cache.put(value.name().replace('_', '-'), value);
            }
        }
    }

    public static LocalNameEnum fromString(String str) {
        LocalNameEnum value = cache.get(str);
        return value != null ? value : UNSUPPORTED;
    }
}
