/*
 * Shows a bottom sheet of linked members taken from a BelroLorRepository, and lets the user start
 * a QR scan or cancel. onCreate builds the repository before any view exists, so onViewCreated can
 * feed its filtered list to the adapter and onStart can size the sheet from that list's count. The
 * static sheetShowing flag is set true in onStart and cleared in onDestroyView or by the cancel
 * listener. Starting a scan ends in openScanner, which turns scanning on, opens or refreshes the
 * scanner screen, logs an analytics event and dismisses the sheet.
 */
package app.belrolor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.BottomSheetExpandListener;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.belroLor.LinkedMemberBooking;
import com.albelix.home.MainActivity;
import com.albelix.qrcodescanner.QRCodeScannActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.map.binder.BaseActivity;
import com.albelix.utils.EventSourceType;
import com.albelix.views.ItemDecoration;

public class BelroLorBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public RecyclerView membersRecyclerView;
    public Button cancelButton;
    public BelroLorRepository presenter;
    public LinkedMemberAdapter membersAdapter;
    public LinearLayout recyclerLayout;
    public FrameLayout viewContainer;
    /**
     * Static, so every instance shares it; true from onStart until onDestroyView runs or the
     * cancel button is clicked.
     */
    public static boolean sheetShowing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.family_access_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both buttons use one listener class, told apart by kind: 0 opens the scanner, 1 cancels
        // and resets scan state.
        cancelButton = view.findViewById(R.id.cancel_action_button);
        view.findViewById(R.id.main_action_button).setOnClickListener( new ScanButtonClickListener(this, 0));
        cancelButton.setOnClickListener(new ScanButtonClickListener(this, 1));
        membersRecyclerView = view.findViewById(R.id.linkedMembersRecyclerView);
        membersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        membersAdapter = new LinkedMemberAdapter(getContext(), this);
        // presenter is already set here because onCreate always runs before the fragment's view is
        // created.
        membersAdapter.setData(presenter.getFilteredData());
        membersRecyclerView.setAdapter(membersAdapter);
        membersRecyclerView.setVisibility(View.VISIBLE);
        membersRecyclerView.addItemDecoration(new ItemDecoration());
        membersRecyclerView.setHasFixedSize(true);
        recyclerLayout = view.findViewById(R.id.recyclerLayout);
        viewContainer = view.findViewById(R.id.view_container);
        // With both turned off, neither a tap outside nor the back key closes the sheet, so it
        // only leaves through a dismiss call from the listener or openScanner.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BelroLorDataService dataService = new BelroLorDataService();
         // Each sheet instance gets a new data service and repository; the adapter, onStart and
         // both buttons all read this one presenter.
         presenter = new BelroLorRepository(dataService);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Expanding the sheet is left to BottomSheetExpandListener when the dialog is shown; its
        // argument is passed as given.
        dialog.setOnShowListener(new BottomSheetExpandListener(6));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        sheetShowing = true;
        View view = getView();
        // A colour of 0 is fully transparent ARGB, so the sheet's parent container stops drawing
        // its own background.
        if (view != null && view.getParent() instanceof View) {
            View view2 = (View) view.getParent();
            view2.setBackgroundColor(0);
        }
        // Enlarge the sheet when more than three members are listed
        if(getActivity() != null && this.viewContainer != null && this.recyclerLayout != null) {
            // These metrics are filled but not read; heights below come from getResources() display metrics.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The null checks above skip resizing when the fragment is detached or the views were
            // never bound. Example at density 2.0: 420dp becomes 840px for the container and 300dp
            // becomes 600px for the list; with three or fewer members the layout's own heights
            // stay.
            if(presenter.getFilteredData().size() > 3) {
                int containerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 420, getResources().getDisplayMetrics());
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,         // Width
                        containerHeight
                );
                this.viewContainer.setLayoutParams(containerParams);

                int recyclerViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,         // Width
                        recyclerViewHeight
                );
                this.recyclerLayout.setLayoutParams(recyclerParams);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Any path that tears down the view clears the flag, not only the cancel button.
        sheetShowing = false;
        super.onDestroyView();
    }

    /**
     * capacity may be null, since the scan button passes null; it goes to updateUsersForScan
     * before anything else. The host decides the next step: under MainActivity a new
     * QRCodeScannActivity starts with isFromDrawer false and isBelroLor true; under
     * QRCodeScannActivity that screen is refreshed through updateBelroLorInfo; any other host gets
     * neither.
     */
    public void openScanner(Context context, LinkedMemberBooking capacity) {
        presenter.updateUsersForScan(capacity);
        // Static flag on the data service; the cancel path in ScanButtonClickListener sets it back
        // to false.
        BelroLorDataService.scanEnabled = true;
        if (getActivity() instanceof MainActivity) {
            Intent intent = new Intent(context, QRCodeScannActivity.class);
            intent.putExtra("isFromDrawer", false);
            intent.putExtra("isBelroLor", true);
            startActivity(intent);
        } else {
            BaseActivity baseActivity;
            if (getActivity() instanceof BaseActivity) {
                baseActivity = (BaseActivity) getActivity();
            } else {
                baseActivity = null;
            }
            if (baseActivity instanceof QRCodeScannActivity) {
                ((QRCodeScannActivity) baseActivity).updateBelroLorInfo();
            }
        }
        BaseActivity baseActivity;
        if (getActivity() instanceof BaseActivity) {
            baseActivity = (BaseActivity) getActivity();
        } else {
            baseActivity = null;
        }
        // Runs after either branch above, but only changes anything when the host is
        // QRCodeScannActivity.
        if (baseActivity instanceof QRCodeScannActivity) {
            ((QRCodeScannActivity) baseActivity).scanOpenRequested = false;
        }
        // Records a FAMILY_ACCESS_SCAN_CLICKED event with source type NATURAL and no source id;
        // sendEvent is called before submitRecordsAsync.
        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        recorder.putHeadParam(new Integer(EventSourceType.NATURAL.getValue()), "sourceTypeId");
        recorder.putHeadParam(null, "sourceId");
        recorder.putHeadParam(AnalyticsEvent.FAMILY_ACCESS_SCAN_CLICKED.getValue(), "eventType");
        recorder.sendEvent();
        recorder.submitRecordsAsync();

        // Dismissing leads to onDestroyView, which clears sheetShowing.
        dismiss();
    }

}
