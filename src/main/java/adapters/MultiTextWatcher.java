/*
 * Works as a TextWatcher whose behaviour depends on kind, with owner cast to a different type for
 * each kind. Only onTextChanged does any work. Kind 0 copies the CVV text onto the PaymentCard
 * tagged on the holder's CVV field. Kind 1 updates SearchView's private query state and buttons
 * through reflection and notifies its query listener. Any other kind asks
 * GSActivityScheduleDetails to redraw its price info.
 */
package adapters;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.legend.modal.PaymentCard;
import static app.util.LibraryAccess.field;
import static app.util.LibraryAccess.setField;
import static app.util.LibraryAccess.call;

public final class MultiTextWatcher implements TextWatcher {

    // 0: card CVV field, 1: search view query, other: schedule details price refresh
    public final int kind;
    /**
     * A PaymentCardViewHolder for kind 0, a SearchView for kind 1 and a GSActivityScheduleDetails
     * otherwise; the wrong type fails with ClassCastException on the first change.
     */
    public final Object owner;

    public MultiTextWatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private void onEditableChanged(Editable editable) {
    }

    private void onEditableUpdated(Editable editable) {
    }

    private void onEditableFinished(Editable editable) {
    }

    private void onBeforeChangeInternal(int start, int count, int after, CharSequence sequence) {
    }

    private void onChangeInternal(int start, int count, int after, CharSequence sequence) {
    }

    private void onChangeDone(int start, int count, int after, CharSequence sequence) {
    }



    @Override
    public final void afterTextChanged(Editable editable) {
        // The before and after callbacks route to private handlers with empty bodies, so they have
        // no effect for any kind.
        switch (kind) {
            case 0:
                onEditableChanged(editable);
                return;
            case 1:
                onEditableUpdated(editable);
                return;
            default:
                onEditableFinished(editable);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        switch (kind) {
            case 0:
                onBeforeChangeInternal(start, count, after, sequence);
                return;
            case 1:
                onChangeInternal(start, count, after, sequence);
                return;
            default:
                onChangeDone(start, count, after, sequence);
        }
    }



    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        switch (kind) {
            case 0:

                // The card is read from the CVV view's tag, so a field with no tag is ignored.
                // Null text is stored as an empty string.
                PaymentCard creditCard = (PaymentCard)((PaymentCardViewHolder)owner).cvvCode.getTag() ;
                if(creditCard != null) {
                    if (sequence != null) creditCard.additionalType = sequence.toString();
                    else creditCard.additionalType = "";
                }
                return;
            case 1:
                SearchView ob = ((SearchView)owner);
                // SearchView keeps these fields and methods to itself, so they are reached by
                // reflection.
                // Stores the current query text on the view and treats an empty query as the
                // trigger for hiding one control.
                CharSequence query = ((android.widget.TextView) field(ob, SearchView.class, "mSearchSrcTextView")).getText();
                setField(ob, SearchView.class, "mUserQuery", query);
                boolean bl = TextUtils.isEmpty(query);
                // The submit button update receives bl ^ true, meaning whether any query text is
                // present.
                call(ob, SearchView.class, "updateSubmitButton", new Class<?>[] {boolean.class}, bl ^ true);


                // 8 is View.GONE and 0 is View.VISIBLE. The voice button shows only when voice is
                // enabled, the view is not iconified and the query is empty, and in that case the
                // go button is hidden.
                int n = 8;
                if ((Boolean) field(ob, SearchView.class, "mVoiceButtonEnabled")
                && !(Boolean) field(ob, SearchView.class, "mIconified") && bl) {
                    ((android.view.View) field(ob, SearchView.class, "mGoButton")).setVisibility(8);
                    n = 0;
                }
                ((android.view.View) field(ob, SearchView.class, "mVoiceButton")).setVisibility(n);
                call(ob, SearchView.class, "updateCloseButton", new Class<?>[0]);
                call(ob, SearchView.class, "updateSubmitArea", new Class<?>[0]);
                SearchView.OnQueryTextListener listener = (SearchView.OnQueryTextListener) field(ob, SearchView.class, "mOnQueryChangeListener");
                // The listener fires only when the text differs from mOldQueryText. Storing the
                // new text afterwards keeps the same text from firing twice.
                if (listener != null && !TextUtils.equals((CharSequence)sequence, (CharSequence)field(ob, SearchView.class, "mOldQueryText"))) {
                    listener.onQueryTextChange(sequence.toString());
                }
                setField(ob, SearchView.class, "mOldQueryText", sequence.toString());

                return;
            default:
                // Every change in the watched field triggers a full price redraw on the schedule
                // details screen.
                GSActivityScheduleDetails s = ((GSActivityScheduleDetails) owner);
                s.renderPriceInfo();
        }
    }



}
