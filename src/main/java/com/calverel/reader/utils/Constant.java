package com.calverel.reader.utils;

public class Constant {

    /**
     * The app's QQ Connect id.
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
}
