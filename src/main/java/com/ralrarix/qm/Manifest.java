/*
 * Holds one custom permission name as a string constant in a nested permission class.
 */
package com.ralrarix.qm;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String TT_PANGOLIN="com.xtpdk.hb.openadsdk.permission.TT_PANGOLIN";
  }
}
