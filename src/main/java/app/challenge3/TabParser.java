/*
 * Converts a tab key to a Tab by scanning Tab's entries for a case-insensitive match; null, blank
 * or unknown keys return HOME.
 */
package app.challenge3;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class TabParser {

    public final Tab fromValue(String value) {
        if (value == null || StringsKt.isBlank(value)) {
            return Tab.HOME;
        } else {
            Iterator iterator = Tab.getEntries().iterator();

            Object match;
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    Tab it = (Tab) element;
                    // E.g. "My_Challenges" yields MY_CHALLENGES, while "settings" matches nothing
                    // and ends as HOME below.
                    if (!StringsKt.equals(it.getKey(), value, true)) {
                        continue;
                    }

                    match = element;
                    break;
                }

                match = null;
                break;
            }

            Tab tab = (Tab) match;
            if (tab == null) {
                tab = Tab.HOME;
            }

            return tab;
        }
    }

}
