package com.calverel.reader.utils.event;

/**
 * Posted when the user's profile changed; type 1 is the nickname.
 */
public class ChangePersonInfoEvent {

    private final int type;

    /**
     * type is stored unchecked; receivers decide what each value means.
     */
    public ChangePersonInfoEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
