package com.fenvoto.xiuhu;

public final class Manifest {
  public static final class permission {
    /**
     * permission declared in the application manifest
     */
    public static final java.lang.String JPUSH_MESSAGE="com.fenvoto.xiuhu.permission.JPUSH_MESSAGE";
  }
}
