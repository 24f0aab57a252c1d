package com.calverel.reader.utils.event;

/**
 * Posted when night mode is switched on or off.
 */
public class NightModeEvent {

    private final boolean isNight;

    /**
     * true when night mode has just been turned on.
     */
    public NightModeEvent(boolean isNight) {
        this.isNight = isNight;
    }

    public boolean isNight() {
        return isNight;
    }
}
