package com.calverel.reader.utils.event;

/**
 * Posted when a top-up has been paid, so the shown balance is loaded again.
 */
public class PaySuccessEvent {
}
