/*
 * Declares one no-argument callback, showFilterUsers, for implementing classes.
 */
package com.drateno.online.chat.constants;

public interface IFilterListener {
    void showFilterUsers();
}
