package com.dorrorel.interceptors;

public final class R {
  private R() {
    // No instances.
  }
}
