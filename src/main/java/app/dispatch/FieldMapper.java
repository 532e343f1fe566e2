/*
 * One Function class whose id picks a small mapping for stream or collection code. The mappings
 * cover offer names, attendee guest flags, Jackson method names, filter section item streams, new
 * maps, jsoup string joins, node text and outer HTML. The argument is cast to the type the chosen
 * case expects, while cases 5 and 9 ignore it and return a new empty map on each call.
 */
package app.dispatch;

import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.LegendOffer;
import com.albelix.mfClass.model.MFFilterSection;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.function.Function;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public final class FieldMapper implements Function {


    public final int id;

    public FieldMapper(int id) {
        this.id = id;
    }

    @Override
    public final Object apply(Object p1) {

        return switch (id) {
            case 0 -> {
                int flag = LegendActivityScheduleDetails.DEFAULT_FLAG;
                yield ((LegendOffer) p1).getName();
            }
            case 1 -> ((Attendee) p1).isGuest;
            case 2 -> ((com.fasterxml.jackson.databind.introspect.AnnotatedMethod) p1).getFullName();
            // Ids 3 and 4 share one body, which yields a stream over the section's items, the
            // shape flatMap needs.
            case 3, 4 -> ((MFFilterSection) p1).items.stream();
            case 5 -> new IdentityHashMap<>();
            case 6 -> {
                StringUtil.StringJoiner ops = (StringUtil.StringJoiner) p1;
                String val = ops.complete();
                // The buffer is cleared after finishing so the same accumulator is not finished
                // twice (complete() releases and clears it).
                yield val;
            }
            // Wraps the list in a read-only view; later changes to the underlying list still show
            // through it.
            case 7 -> Collections.unmodifiableList((List) p1);
            case 8 -> {
                Node node = (Node) p1;
                // A text node gives its whole text, a br element gives a newline, and any other
                // node gives an empty string; e.g. joining text "a", a br and text "b" gives
                // "a\nb".
                if (node instanceof TextNode) {
                    yield ((TextNode) node).getWholeText();
                } else {
                    yield node.normalName().equals("br") ? "\n" : "";
                }
            }
            case 9 -> {
                String s = (String) p1;
                yield new HashMap<String, Object>();
            }
            // Any other id returns the node's outer HTML.
            default -> ((Node) p1).outerHtml();
        };
    }
}
