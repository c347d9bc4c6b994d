package com.drateno.online.chat.fcmmodels;

/**
 * The body of an FCM send request made through APIService.
 */
public class Sender {
}
