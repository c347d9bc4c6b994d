/*
 * Holds one news card: a drawable resource id plus source, title and category text. All of it is
 * set only by the constructor and read through getters, and Promo reuses it through that
 * constructor.
 */
package com.drateno.online.chat.models;

/**
 * One news card: a drawable resource id and its texts.
 */
public class News {

    private int image;
    private String source;
    private String title;
    private String category;

    public News(int image, String source, String title, String category) {
        this.image = image;
        this.source = source;
        this.title = title;
        this.category = category;
    }

    public int getImage() {
        return image;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }
}
