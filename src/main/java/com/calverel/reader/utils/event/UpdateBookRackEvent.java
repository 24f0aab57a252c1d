package com.calverel.reader.utils.event;

/**
 * Posted when the shelf changed (a book added or removed), so shown shelves load it again.
 */
public class UpdateBookRackEvent {

    /**
     * The catalogue book put on the shelf, or 0 when the change is not one book of the catalogue.
     */
    private final int bid;

    /**
     * Pass 0 when no single catalogue book describes the change.
     */
    public UpdateBookRackEvent(int bid) {
        this.bid = bid;
    }

    public int getBid() {
        return bid;
    }
}
