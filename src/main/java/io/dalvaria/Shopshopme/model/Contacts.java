/*
 * Declares an empty model type with no fields or methods.
 */
package io.dalvaria.Shopshopme.model;

public class Contacts {
}
