package com.bralelia.voip;

public final class R {
  private R() {}

  public static final class xml {
    private xml() {}

    public static int settings = 2132082698;
  }
}
