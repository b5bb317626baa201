package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's tab entry: its title. */
public interface CustomTabEntity {
    String getTabTitle();
}
