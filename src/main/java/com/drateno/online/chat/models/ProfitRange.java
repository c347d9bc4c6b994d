/*
 * Serializable holder for ten String values named p1seconds to p10seconds, the same strings as
 * SessionManager's KEY_P1SECONDS to KEY_P10SECONDS. Every value stays null until its setter is
 * called, and callers that need numbers must parse the text themselves.
 */
package com.drateno.online.chat.models;

import java.io.Serializable;

public class ProfitRange implements Serializable {

    /**
     * Values are kept as text exactly as given, with no parsing or range check here.
     */
    private String p1seconds;
    private String p2seconds;
    private String p3seconds;
    private String p4seconds;
    private String p5seconds;
    private String p6seconds;
    private String p7seconds;
    private String p8seconds;
    private String p9seconds;
    /**
     * p10seconds is set and read like the other nine, with no extra rule.
     */
    private String p10seconds;

    public String getP1seconds() {
        return p1seconds;
    }

    public void setP1seconds(String p1seconds) {
        this.p1seconds = p1seconds;
    }

    public String getP2seconds() {
        return p2seconds;
    }

    public void setP2seconds(String p2seconds) {
        this.p2seconds = p2seconds;
    }

    public String getP3seconds() {
        return p3seconds;
    }

    public void setP3seconds(String p3seconds) {
        this.p3seconds = p3seconds;
    }

    public String getP4seconds() {
        return p4seconds;
    }

    public void setP4seconds(String p4seconds) {
        this.p4seconds = p4seconds;
    }

    public String getP5seconds() {
        return p5seconds;
    }

    public void setP5seconds(String p5seconds) {
        this.p5seconds = p5seconds;
    }

    public String getP6seconds() {
        return p6seconds;
    }

    public void setP6seconds(String p6seconds) {
        this.p6seconds = p6seconds;
    }

    public String getP7seconds() {
        return p7seconds;
    }

    public void setP7seconds(String p7seconds) {
        this.p7seconds = p7seconds;
    }

    public String getP8seconds() {
        return p8seconds;
    }

    public void setP8seconds(String p8seconds) {
        this.p8seconds = p8seconds;
    }

    public String getP9seconds() {
        return p9seconds;
    }

    public void setP9seconds(String p9seconds) {
        this.p9seconds = p9seconds;
    }

    public String getP10seconds() {
        return p10seconds;
    }

    public void setP10seconds(String p10seconds) {
        this.p10seconds = p10seconds;
    }
}
