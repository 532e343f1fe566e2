/*
 * A single Predicate whose test is chosen by kind, with operand as the value to compare against.
 * Kind 0 matches a section id to the fragment's tagGroupId, ignoring case. Kind 1 compares member
 * ids, kind 2 checks membership in a list, kind 6 compares conversation ids, and any other kind
 * checks whether a jsoup Node is an instance of a class. Kind 3 asks whether any item in allItems
 * shares an eventId, by building a kind 4 matcher for each item tested. Kind 5 finds selected tags
 * placed past a section's limit. Casts are unchecked, so a wrong operand or object type throws
 * ClassCastException.
 */
package app.callback;

import app.inbox.Conversations;
import org.jsoup.nodes.Node;

import com.albelix.legend.modal.LegendOffer;
import com.albelix.mfClass.ScheduleListFragment;
import com.albelix.mfClass.model.MFFilterSection;
import com.albelix.mfClass.model.FilterTag;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.personalComm.PCConversation;
import com.albelix.bradaLor.modal.TagGroupSection;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Predicate;

public final class OfferMatcher implements Predicate {
    public final Object operand;
    public final int kind;
    
    public OfferMatcher(Object operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }
    
    @Override
    public boolean test(Object object) {
        switch (kind) {
        case 0: {
            TagGroupSection section = (TagGroupSection)object;
            FilterListListener callback = (FilterListListener)((ResultRunnable)operand).owner;
            String id = section.id;
            // A null section id is treated as an empty string. "ABC" matches "abc", and a null
            // tagGroupId never matches.
            return (id != null ? id : "").equalsIgnoreCase(callback.filterFragment.filterModel.tagGroupId);
        }

        case 1: {
            String id = ((LegendOffer)object).getMemberId();
            LegendOffer offer = (LegendOffer)operand;
            return Objects.equals(id, offer.getMemberId());
        }
            
        case 2:
            return ((ArrayList<MFScheduleItem>)operand).contains(object);

        case 3: {
            ScheduleListFragment self = (ScheduleListFragment)operand;
            MFScheduleItem ele = (MFScheduleItem)object;
            return self.allItems.stream().anyMatch(new OfferMatcher(ele, 4));
        }
            
        case 4: {
            MFScheduleItem ele = (MFScheduleItem)object;
            MFScheduleItem item = (MFScheduleItem)operand;
            // The tested item's eventId must not be null, or this throws NullPointerException.
            return ele.eventId.equals(item.eventId);
        }
            
        case 5: {
            MFFilterSection section = (MFFilterSection)operand;
            FilterTag tag = (FilterTag)object;
            // With limit 3, a selected tag at index 3 matches and one at index 2 does not; a tag
            // not in the list gives -1 and never matches.
            return tag.getSelected() && section.items.indexOf(tag) >= section.limit;
        }
            
        case 6: {
            PCConversation conv = (PCConversation)operand;
            return Objects.equals(conv.userConversationId, ((Conversations)object).getId());
        }

        default:
            return ((Class<?>)operand).isInstance((Node)object);
        }
    }
}
