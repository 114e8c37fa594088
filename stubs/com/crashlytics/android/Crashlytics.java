package com.crashlytics.android;

/** Stand-in for the Crashlytics kit that is handed to the Fabric stand-in; it reports nothing. */
public class Crashlytics {
}
