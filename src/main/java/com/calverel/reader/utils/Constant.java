package com.calverel.reader.utils;

public class Constant {

    /**
     * The app's QQ Connect id.
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * The key of the chapter texts' AES encryption (the book server encrypts with the same).
     */
    public static final String DECRYPT_KEY = "cAlVeReL2026rEaD";
}
