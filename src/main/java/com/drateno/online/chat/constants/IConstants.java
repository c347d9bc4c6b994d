package com.drateno.online.chat.constants;

/**
 * App-wide switches.
 */
public interface IConstants {
    // lets UIApplication's ticker add profit while mining is active
    boolean ENABLE_BACKGROUND_MINNING = true;
}
