package app.challenge3;

import java.util.Iterator;

import kotlin.text.m0_2;
import kotlin.text.q0_2;

public final class SectionTypeParser {

    /**
     * Null, blank or unmatched input gives UNKNOWN. Because matching ignores case, the literal
     * value "unknown" also maps to UNKNOWN.
     */
    public final SectionType fromServerValue(String value) {
        if (value == null || q0_2.isBlank(value)) {
            return SectionType.UNKNOWN;
        } else {
            Iterator iterator = SectionType.getEntries().iterator();

            Object match;
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    SectionType it = (SectionType) element;
                    if (!m0_2.equals(it.getServerKey(), value, true)) {
                        continue;
                    }

                    match = element;
                    break;
                }

                // Only reached when no server key matched. The null then becomes UNKNOWN below.
                match = null;
                break;
            }

            SectionType sectionType = (SectionType) match;
            if (sectionType == null) {
                sectionType = SectionType.UNKNOWN;
            }

            return sectionType;
        }
    }

}
