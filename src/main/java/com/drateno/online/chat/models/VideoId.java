/*
 * Serializable wrapper for one id string, set only through the constructor.
 */
package com.drateno.online.chat.models;

import java.io.Serializable;

public class VideoId implements Serializable {
    private  String id;

    public String getId() {
        return id;
    }

    public VideoId(String id) {
        this.id = id;
    }
}
