/*
 * Delivers a request's outcome to the screen held in target, cast by kind. For kind 10 both
 * outcomes end in showCount, which posts to the fragment's UI thread and updates the count on the
 * fragment and on its filter sheet. Other kinds ignore the outcome.
 */
package callbacks;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.callback.FilterBottomSheet;
import app.callback.FilterListFragment;

import request.ApiError;

/**
 * Callback of a request made for a screen; the kind tells which. Kind 10: the tag filter count
 * of a FilterListFragment, shown on its go button (and on its filter sheet when it has one) on the
 * UI thread; a failed count shows as 0.
 */
public final class ResponseListener implements ApiCallback {
    public final Object target;
    public final int kind;

    public ResponseListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        switch (kind) {
            case 10:
                // For kind 10, result must be an Integer; it is unboxed to int for showCount.
                showCount((FilterListFragment) target, (Integer) result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        switch (kind) {
            case 10:
                showCount((FilterListFragment) target, 0);
                break;
            default:
                break;
        }
    }

    private static void showCount(FilterListFragment fragment, int count) {
        // A detached fragment has no activity, and the count is then dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(() -> {
            // The count is stored before updateGoButton and updateResultText run, so both read the
            // new value.
            fragment.resultCount = count;
            fragment.setGoLoading(false);
            fragment.updateGoButton();
            FilterBottomSheet sheet = fragment.bottomSheet;
            // Without a sheet, only the go button is updated.
            if (sheet != null) {
                sheet.resultCount = count;
                sheet.updateResultText();
                // the apply button showed "..." while the count was on its way
                sheet.goButton.setText(com.albelix.abbeycroftleisure.R.string.filter_sheet_apply);
            }
        });
    }
}
