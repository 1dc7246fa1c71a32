/*
 * For example, 1234.5 gives 1,234.5 and 1234 gives 1,234. Each call builds a new format.
 */
package io.dalvaria.Shopshopme.views;

import java.text.DecimalFormat;

/**
 * Format for prices shown after the currency code: thousands grouped, at most two decimals.
 */
public class PriceFormatter {

    public static DecimalFormat createFormat() {
        return new DecimalFormat("#,##0.##");
    }
}
