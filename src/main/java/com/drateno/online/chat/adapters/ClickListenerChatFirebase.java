/*
 * Callback for a tapped chat image, given its view and FileModel.
 */
package com.drateno.online.chat.adapters;

import android.view.View;

import com.drateno.online.chat.models.FileModel;

public interface ClickListenerChatFirebase {

    void clickImageChat(View view, FileModel file);
}
