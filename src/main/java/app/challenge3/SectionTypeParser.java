/*
 * Maps a server-sent section key to a SectionType by a case-insensitive scan of SectionType's
 * entries. Null, blank or unmatched values become UNKNOWN, so every path returns a non-null
 * constant.
 */
package app.challenge3;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class SectionTypeParser {

    public final SectionType fromServerValue(String value) {
        if (value == null || StringsKt.isBlank(value)) {
            return SectionType.UNKNOWN;
        } else {
            Iterator iterator = SectionType.getEntries().iterator();

            Object match;
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    SectionType it = (SectionType) element;
                    // For example "Challenge.Image.Left" matches IMAGE_LEFT, while
                    // "challenge.image" matches nothing because keys must be equal, not prefixes.
                    if (!StringsKt.equals(it.getServerKey(), value, true)) {
                        continue;
                    }

                    match = element;
                    break;
                }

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
