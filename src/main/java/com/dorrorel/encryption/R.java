package com.dorrorel.encryption;

public final class R {

  private R() {
    // No instances.
  }
}
