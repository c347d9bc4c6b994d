package com.drateno.online.chat.fcmmodels;

/**
 * Holds only the success count from the FCM send reply.
 */
public class MyResponse {
    //receive response call back from FCM
    //after send success message
    public int success;
}
