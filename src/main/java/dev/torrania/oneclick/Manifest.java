/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package dev.torrania.oneclick;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="dev.torrania.oneclick.permission.C2D_MESSAGE";
  }
}
