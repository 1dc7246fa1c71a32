/*
 * Declares a fragment with nothing beyond BaseFragment's injected repositories.
 */
package io.dalvaria.Shopshopme.fragments.v2;

public class FacetsDetailsFragment extends BaseFragment {



}
