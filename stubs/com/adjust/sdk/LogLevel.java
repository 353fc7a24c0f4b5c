// Stand-in for Adjust's com.adjust.sdk.LogLevel (not served here).
package com.adjust.sdk;

public enum LogLevel {
    WARN
}
