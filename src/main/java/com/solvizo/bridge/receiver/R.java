package com.solvizo.bridge.receiver;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}
    public static int morph_logo = 2130771968;
  }
}
