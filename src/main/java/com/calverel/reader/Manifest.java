/*
 * Exposes the app's custom JPUSH_MESSAGE permission name as a compile-time constant.
 */
package com.calverel.reader;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.calverel.reader.permission.JPUSH_MESSAGE";
  }
}
