/*
 * Wraps one int that never changes after construction, and getValue returns it unchanged.
 */
package io.dalvaria.Shopshopme.events;

/**
 * Immutable int carried as a state or event code through the relays and subjects.
 */
public class IntValue {
    private final int value;

    public IntValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
