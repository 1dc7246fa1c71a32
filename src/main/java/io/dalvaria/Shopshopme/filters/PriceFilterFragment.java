/*
 * Lets the user set a minimum and maximum price within the range of the latest FilterState.
 * PriceFilterSubscriber keeps priceRange and the field hints current; apply fills empty fields
 * from that range, checks both bounds against it, and either shows a Snackbar or hands the Price
 * to PriceApplyListener.
 */
package io.dalvaria.Shopshopme.filters;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.fragments.v2.BaseFragment;
import io.dalvaria.Shopshopme.model.Price;

import mehdi.sakout.fancybuttons.FancyButton;

public class PriceFilterFragment extends BaseFragment {
    @Bind(R.id.text_minPrice)
    EditText mMinPriceEditText;
    @Bind(R.id.text_maxPrice)
    EditText mMaxPriceEditText;

    @Bind(R.id.button_filter_apply)
    FancyButton mApplyBtn;


    private View rootView;
    private FilterManager filterManager;
    /**
     * Set only by showPriceRange and read on apply, so a FilterState must arrive before the user
     * applies.
     */
    private Price priceRange;
    private PriceApplyListener applyListener;
    private PriceDismissListener dismissListener;

    public static PriceFilterFragment newInstance(FilterManager filterManager, PriceApplyListener priceApplyListener, PriceDismissListener dismissListener) {
        PriceFilterFragment fragment = new PriceFilterFragment();
        fragment.filterManager = filterManager;
        fragment.applyListener = priceApplyListener;
        fragment.dismissListener = dismissListener;
        return fragment;
    }

    /**
     * Both bounds go through Double.valueOf, so each must be a number string; min is tested
     * first, so only the first failure is shown.
     */
    private boolean validatePrice(Price price){
        String error = "";
        boolean valid = false;

        // With a range of 10 to 500, min 5 fails the first test, min 20 with max 600 fails the
        // second, and min 20 with max 100 passes.
        if(Double.valueOf(price.getMin()) < Double.valueOf(priceRange.getMin())){
            error = "Min price should be equal or higher than " + priceRange.getMin();
        } else if( Double.valueOf(price.getMax()) > Double.valueOf(priceRange.getMax())){
            error = "Max price should be equal or less than " + priceRange.getMax();
        } else{
            valid = true;
        }

        if (!valid) Snackbar.make(getView(), error, Snackbar.LENGTH_SHORT).show();
        return valid;
    }

    private void subscribeToFilterState(){
        filterManager.getFilterState().subscribe(PriceFilterSubscriber.create(this));
    }

    /**
     * Hides the soft keyboard using each field's window token.
     */
    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mMinPriceEditText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mMaxPriceEditText.getWindowToken(), 0);
    }

    void showPriceRange(FilterState state){
        // The hints show the bounds, so an empty field stands for the range's own bound.
        priceRange = state.getFacets().getPrice();
        mMinPriceEditText.setHint(state.getFacets().getPrice().getMin());
        mMaxPriceEditText.setHint(state.getFacets().getPrice().getMax());
    }

    @OnClick(R.id.image_dismiss_filters)
    public void dismissFiltersDialog(){
        dismissListener.onDismiss();
    }

    @OnClick(R.id.button_filter_apply)
    public void onApplyClicked(){

        hideKeyboard();
        Price userInput = new Price();

        String min = mMinPriceEditText.getText().toString();
        String max = mMaxPriceEditText.getText().toString();

        // Empty fields fall back to the available range
        min = min.length() < 1 ? priceRange.getMin() : min;
        max = max.length() < 1 ? priceRange.getMax() : max;

        // Two blank fields give the range itself, which passes validatePrice.
        userInput.setMin(min);
        userInput.setMax(max);

        if (validatePrice(userInput)){
            // Only a valid Price reaches the listener; an invalid one leaves the fields for the
            // user to correct.
            applyListener.onApply(userInput);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_filters_price, container, false);
        // Binding comes before subscribing, since showPriceRange may run at once and sets hints on
        // the bound fields.
        ButterKnife.bind(this, rootView);
        subscribeToFilterState();

        return rootView;
    }


    /**
     * Receives the validated price with both bounds filled in.
     */
    public interface PriceApplyListener{
        void onApply(Price userInput);
    }

    public interface PriceDismissListener{
        void onDismiss();
    }
}
