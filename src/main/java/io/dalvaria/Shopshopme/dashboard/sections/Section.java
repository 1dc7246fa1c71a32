/*
 * Common type for dashboard sections, which expose only their position.
 */
package io.dalvaria.Shopshopme.dashboard.sections;

public interface Section {
    Integer getPosition();
}
