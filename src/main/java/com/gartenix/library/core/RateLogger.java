package com.gartenix.library.core;

/**
 * Holds no state; RateConfig creates one for each instance.
 */
public final class RateLogger {
} //RateLogger class
