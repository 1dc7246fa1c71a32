package io.dalvaria.Shopshopme.model;

/**
 * Country facet entry, kept by Facets under the JSON key country. Nothing reads its values.
 */
public class Country {
}
