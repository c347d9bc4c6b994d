package com.drateno.online.chat.models;

/**
 * One promo slide on the home screen; it holds what a news card holds.
 */
public class Promo extends News {

    public Promo(int image, String source, String title, String category) {
        super(image, source, title, category);
    }
}
