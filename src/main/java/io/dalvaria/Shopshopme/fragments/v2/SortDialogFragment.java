/*
 * Lets the user pick relevance, lowest-first or highest-first ordering in a dialog with no title
 * over a blurred, dimmed background. newInstance puts the current order in the arguments and the
 * listener in a field. onCreate reads the order back, and onCreateView shows only the box for that
 * order. A tap on a box or its row sends "relevant", "asc" or "desc" to the listener and then
 * dismisses the dialog, and the new order is never stored here.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.views.MaterialCheckBox;

public class SortDialogFragment extends SupportBlurDialogFragment {

    // Listener
    private SortDialogListener listener;

    // Data
    private String sortOrder;

    // Views
    private View rootView;

    @Bind(R.id.relevanceCheckbox)
    MaterialCheckBox relevanceCheckbox;

    @Bind(R.id.lowestCheckbox)
    MaterialCheckBox lowestCheckbox;

    @Bind(R.id.highestCheckbox)
    MaterialCheckBox highestCheckbox;

    public interface SortDialogListener {

        void onSortSelected(String sortOrder);
    }

    public static SortDialogFragment newInstance(String sortOrder, SortDialogListener listener) {

        // Create
        SortDialogFragment sortDialogFragment = new SortDialogFragment();

        // Data, in the arguments, which onCreate reads, also in a dialog the system restores
        Bundle arguments = new Bundle();
        // This key has to match the one onCreate reads.
        arguments.putString("sortOrder", sortOrder);
        sortDialogFragment.setArguments(arguments);

        // Listener
        sortDialogFragment.listener = listener;

        return sortDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sortOrder = getArguments().getString("sortOrder");
        // A restored dialog has no listener to tell of a choice, so it closes.
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    protected float getDownScaleFactor() {
        // The captured background is scaled down by this factor before the blur is applied.
        return 3.5f;
    }

    @Override
    protected int getBlurRadius() {
        // The radius applies to the scaled-down image, so 5 pixels there spread over about 17.5
        // screen pixels (5 × 3.5).
        return 5;
    }

    /**
     * The background is dimmed as well as blurred, and the action bar is blurred along with the
     * content.
     */
    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature works only before content is added to the window, and DialogFragment sets
        // the view from onCreateView only later.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_sort, container, false);

        ButterKnife.bind(this, rootView);

        // sortOrder comes from the arguments and must be non-null, since a switch on a null String
        // throws. Values other than "asc" and "desc" show the relevance box.
        switch (sortOrder) {

            // For example, "asc" leaves only lowestCheckbox visible and checked. The other boxes
            // are INVISIBLE rather than GONE, so the rows keep their size.
            case "asc":

                relevanceCheckbox.setVisibility(View.INVISIBLE);

                lowestCheckbox.setVisibility(View.VISIBLE);
                lowestCheckbox.setChecked(true);
                highestCheckbox.setVisibility(View.INVISIBLE);

                break;

            case "desc":

                relevanceCheckbox.setVisibility(View.INVISIBLE);

                lowestCheckbox.setVisibility(View.INVISIBLE);

                highestCheckbox.setVisibility(View.VISIBLE);
                highestCheckbox.setChecked(true);

                break;

            // Covers "relevant", the value onRelevanceClicked sends, and any other value.
            default:
                relevanceCheckbox.setVisibility(View.VISIBLE);
                relevanceCheckbox.setChecked(true);

                lowestCheckbox.setVisibility(View.INVISIBLE);
                highestCheckbox.setVisibility(View.INVISIBLE);
                break;
        }

        return rootView;
    }

    @OnClick(R.id.highestCheckbox)
    void onHighestCheckboxClicked() {
        // Tapping the box and tapping its row send the same value.
        onHighestPriceClicked();
    }

    @OnClick(R.id.layoutHighest)
    void onHighestPriceClicked() {
        // The dialog closes right away, so the checkboxes are not updated first. The listener comes
        // from newInstance.
        listener.onSortSelected("desc");
        // dismiss comes after the callback, so the listener runs while the dialog is still
        // showing.
        dismiss();
    }

    @OnClick(R.id.lowestCheckbox)
    void onLowestCheckboxClicked() {
        onLowestPriceClicked();
    }

    @OnClick(R.id.layoutLowest)
    void onLowestPriceClicked() {
        // Lowest-first maps to "asc", the value that makes onCreateView show the lowest box.
        listener.onSortSelected("asc");
        dismiss();
    }

    @OnClick(R.id.relevanceCheckbox)
    void onRelevanceCheckboxClicked() {
        onRelevanceClicked();
    }

    @OnClick(R.id.layoutRelevance)
    void onRelevanceClicked() {
        // "relevant" matches no case in onCreateView and falls to the default branch, which shows
        // the relevance box.
        listener.onSortSelected("relevant");
        dismiss();
    }
}
