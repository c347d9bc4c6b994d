/*
 * Serializable holder for five boxed Long values, p1seconds to p5seconds. A field that was never
 * set stays null, so unboxing it into a long throws a NullPointerException.
 */
package com.drateno.online.chat.models;

import java.io.Serializable;

public class Profit implements Serializable {

    private Long p1seconds;
    private Long p2seconds;
    private Long p3seconds;
    private Long p4seconds;
    private Long p5seconds;

    /**
     * These accessors use a lowercase p after get and set, unlike ProfitRange, so code that finds
     * properties by accessor name sees different names for the two classes.
     */
    public Long getp1seconds() {
        return p1seconds;
    }

    public void setp1seconds(Long p1seconds) {
        this.p1seconds = p1seconds;
    }

    public Long getp2seconds() {
        return p2seconds;
    }

    public void setp2seconds(Long p2seconds) {
        this.p2seconds = p2seconds;
    }

    public Long getp3seconds() {
        return p3seconds;
    }

    public void setp3seconds(Long p3seconds) {
        this.p3seconds = p3seconds;
    }

    public Long getp4seconds() {
        return p4seconds;
    }

    public void setp4seconds(Long p4seconds) {
        this.p4seconds = p4seconds;
    }

    public Long getp5seconds() {
        return p5seconds;
    }

    public void setp5seconds(Long p5seconds) {
        this.p5seconds = p5seconds;
    }

}
