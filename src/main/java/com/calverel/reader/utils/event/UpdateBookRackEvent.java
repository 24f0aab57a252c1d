package com.calverel.reader.utils.event;

/**
 * Posted when the shelf changed (a book added or removed), so shown shelves load it again.
 */
public class UpdateBookRackEvent {
}
