package com.calverel.reader.utils.event;

/**
 * Posted to switch the main screen to the featured tab.
 */
public class GoToBooksEvent {
}
