/*
 * Handles clicks on the buttons of a cart row, with one listener per button and an action code
 * that selects the behaviour. Each branch reads the row's OrderLine from the clicked view's tag
 * and reaches the LegendCartListActivity through the holder's adapter, and does nothing when that
 * activity is absent. Code 0 and the default branch send a request to the line's order-item URL,
 * built from the configured Legend API base and the cart identifier, with a CartModelCallback back
 * to the activity. Code 1 opens the schedule details screen and code 2 shows a voucher picker
 * dialog.
 */
package adapters;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clubs.ClubActionClickListener;
import app.config.AppConfig;
import app.dispatch.CartClickListener;
import app.dispatch.CartModelCallback;
import app.legend.api.ProceedRequest;
import app.legend.api.RemoveVoucherRequest;
import app.playlist.SectionAdapter;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendCartListActivity;
import com.albelix.legend.modal.OrderLine;
import com.albelix.legend.modal.Voucher;
import com.albelix.views.ItemDecoration;

import java.util.ArrayList;

import org.parceler.Parcels;

public final class CartItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own cases and any other value runs the
     * default branch. CartItemViewHolder passes 0 to 3 for its remove, detail, apply-voucher and
     * remove-voucher views.
     */
    public final int action;
    /**
     * Gives access to the adapter, whose extra field is cast to LegendCartListActivity; the cast
     * fails if extra holds any other type.
     */
    public final CartItemViewHolder holder;

    public CartItemClickListener(CartItemViewHolder cartItemViewHolder, int i) {
        this.action = i;
        this.holder = cartItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The line is read from the tag when the click happens, so one listener per holder
                // serves whichever line is bound at that moment, as long as the tag is kept
                // current.
                OrderLine orderLine = (OrderLine) view.getTag();
                LegendCartListActivity legendCartListActivity = (LegendCartListActivity) this.holder.adapter.extra;
                if (legendCartListActivity != null) {
                    legendCartListActivity.showProgress();
                    // The URL joins the API base, the cart identifier and the line identifier; for
                    // example, cart C1 and line L7 give base + "/orders/C1/orderitems/L7".
                    String legendApi = AppConfig.getInstance().getLegendApi();
                    String str = legendCartListActivity.cart.identifier;
                    String str2 = orderLine.identifier;
                    // Code 2 tells this callback apart from the code-1 callback that the default
                    // branch builds for the same activity and line.
                    CartModelCallback cartModelCallback = new CartModelCallback(legendCartListActivity, orderLine, 2);
                    ProceedRequest proceedRequest = new ProceedRequest(null, cartModelCallback);
                    new ArrayList();
                    proceedRequest.url = legendApi + "/orders/" + str + "/orderitems/" + str2;
                    proceedRequest.method = 3;
                    proceedRequest.providerId = legendCartListActivity.getModule().getProviderIdAsString();
                    proceedRequest.execute();
                    return;
                }
                return;
            case 1:
                OrderLine orderLine2 = (OrderLine) view.getTag();
                if (orderLine2 != null) {
                    LegendCartListActivity legendCartListActivity2 = (LegendCartListActivity) this.holder.adapter.extra;
                    if (legendCartListActivity2 != null) {
                        Intent intent = new Intent(legendCartListActivity2, LegendActivityScheduleDetails.class);
                        // The module is wrapped with Parceler using its runtime class, so the
                        // detail screen can unwrap it from the extras.
                        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(legendCartListActivity2.module.getClass(), legendCartListActivity2.module));
                        String str3 = orderLine2.itemType;
                        // A line whose itemType is exactly "FacilityUse" opens the ACTIVITY
                        // detail, keyed by its reservation identifier. Any other type, including
                        // null, opens the CLASS detail keyed by the item identifier and also
                        // passes the attendee identifier.
                        if (str3 == null || !str3.equals("FacilityUse")) {
                            intent.putExtra("detail_view_article_id", orderLine2.itemIdentifier);
                            intent.putExtra("from", LegendActivityScheduleDetails.EntrySource.CART_LIST);
                            intent.putExtra("attendeeIdentifier", orderLine2.contactIdentifier);
                            intent.putExtra("LE_DETAIL_TYPE_PARCEL_KEY", LegendActivityScheduleDetails.DetailType.CLASS);
                        } else {
                            intent.putExtra("detail_view_article_id", orderLine2.reservationIdentifier);
                            intent.putExtra("from", LegendActivityScheduleDetails.EntrySource.CART_LIST);
                            intent.putExtra("LE_DETAIL_TYPE_PARCEL_KEY", LegendActivityScheduleDetails.DetailType.ACTIVITY);
                        }
                        legendCartListActivity2.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                OrderLine orderLine3 = (OrderLine) view.getTag();
                if (orderLine3 != null) {
                    ArrayList<Voucher> arrayList = orderLine3.vouchers;
                    LegendCartListActivity legendCartListActivity3 = (LegendCartListActivity) this.holder.adapter.extra;
                    if (legendCartListActivity3 != null) {
                        // Every voucher's selected flag is cleared first, so the dialog opens with
                        // nothing picked even if an earlier dialog left a flag set.
                        for (Voucher voucher2 : arrayList) {
                            voucher2.selected = false;
                        }
                        // The dialog goes into the activity's dialog field rather than a local, so
                        // code holding the activity can reach it after this handler returns.
                        legendCartListActivity3.dialog = new Dialog(legendCartListActivity3, R.style.DialogSlideAnimFadein);
                        View dialogView = legendCartListActivity3.getLayoutInflater().inflate(R.layout.legend_voucher_list, null);
                        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
                        SectionAdapter voucherAdapter = new SectionAdapter(8);
                        voucherAdapter.items = new ArrayList<>();
                        voucherAdapter.host = legendCartListActivity3;
                        // A vertical (orientation 1), non-reversed list.
                        LinearLayoutManager c2 = new LinearLayoutManager(legendCartListActivity3, 1, false);
                        c2.setOrientation(1);
                        recyclerView.setLayoutManager(c2);
                        recyclerView.addItemDecoration(new ItemDecoration());
                        recyclerView.setHasFixedSize(true);
                        // The adapter gets the line's own voucher list, not a copy, so any change
                        // made to the items through the adapter lands on the same OrderLine's
                        // list.
                        voucherAdapter.items = arrayList;
                        voucherAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(voucherAdapter);
                        legendCartListActivity3.dialog.setCancelable(true);
                        legendCartListActivity3.dialog.setContentView(dialogView);
                        // After the dialog is shown, the main button gets a
                        // ClubActionClickListener with code 6 for this line, and the trans_view
                        // layout gets a CartClickListener with code 0.
                        legendCartListActivity3.dialog.show();
                        ((Button) dialogView.findViewById(R.id.main_action_button)).setOnClickListener(new ClubActionClickListener(6, legendCartListActivity3, orderLine3));
                        ((RelativeLayout) dialogView.findViewById(R.id.trans_view)).setOnClickListener(new CartClickListener(legendCartListActivity3, 0));
                    }
                }
                return;
            default:
                // Reached for code 3, the remove-voucher button. The request targets the vouchers
                // path under the line's payments, sets bodyKey to null and uses a code-1 callback.
                OrderLine orderLine4 = (OrderLine) view.getTag();
                if (orderLine4 != null) {
                    LegendCartListActivity legendCartListActivity4 = (LegendCartListActivity) this.holder.adapter.extra;
                    if (legendCartListActivity4 != null) {
                        legendCartListActivity4.showProgress();
                        String legendApi2 = AppConfig.getInstance().getLegendApi();
                        String str4 = legendCartListActivity4.cart.identifier;
                        String str5 = orderLine4.identifier;
                        CartModelCallback cartModelCallback2 = new CartModelCallback(legendCartListActivity4, orderLine4, 1);
                        RemoveVoucherRequest removeVoucherRequest = new RemoveVoucherRequest(null, cartModelCallback2);
                        // For example, cart C1 and line L7 give base +
                        // "/orders/C1/orderitems/L7/payments/vouchers".
                        removeVoucherRequest.url = legendApi2 + "/orders/" + str4 + "/orderitems/" + str5 + "/payments/vouchers";
                        removeVoucherRequest.bodyKey = null;
                        removeVoucherRequest.method = 3;
                        removeVoucherRequest.providerId = legendCartListActivity4.getModule().getProviderIdAsString();
                        removeVoucherRequest.execute();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
