package com.calverel.reader.utils.event;

/**
 * Posted with the user's coin balance when it has been loaded or changed.
 */
public class UpdateEgoldEvent {

    private final int egold;

    /**
     * The balance in coins as a total, not the amount it changed by.
     */
    public UpdateEgoldEvent(int egold) {
        this.egold = egold;
    }
}
