package com.selnono.bcash.activity;

/**
 * Target of the route native://injector: the web container with the native object injected, opened
 * with the route's parameters as extras.
 */
public class InjectedWebActivity extends CommonWebActivity {
}
