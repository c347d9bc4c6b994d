/*
 * Declares one no-argument callback, setSubTitle, for implementing classes.
 */
package com.drateno.online.chat.constants;

public interface IGroupListener {
    void setSubTitle();
}
