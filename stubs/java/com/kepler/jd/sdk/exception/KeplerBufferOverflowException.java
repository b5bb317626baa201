package com.kepler.jd.sdk.exception;

/** Stand-in for JD Kepler's exception for attach parameters that are too long. */
public class KeplerBufferOverflowException extends Exception {
}
