/*
 * Exposes the API key as one public, non-final static string field.
 */
package io.dalvaria.Shopshopme.api;

public class ApiKeys {

    public static String apiKey = "YOUR_API_KEY";
}
