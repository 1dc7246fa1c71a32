package io.dalvaria.Shopshopme.model;

/**
 * Gender facet entry, handed out by Facets under FILTER_TYPE_GENDER. Like a shop entry, it carries
 * only the three Filter values.
 */
public class Gender extends Source {
}
