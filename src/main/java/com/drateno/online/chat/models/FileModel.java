package com.drateno.online.chat.models;

/**
 * A file shown in a chat message, handed to ClickListenerChatFirebase when it is tapped.
 */
public class FileModel {
}
