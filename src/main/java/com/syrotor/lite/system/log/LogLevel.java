/*
 * Levels that callers pass to Logger.log; only Basic is defined.
 */
package com.syrotor.lite.system.log;

public enum LogLevel {
    Basic
}
