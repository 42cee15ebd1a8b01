/*
 * Holds one selectable option with an id, a title, an optional duration and price, and a selection
 * flag.
 */
package com.talvavel.dirghdiamond.objects;

public class Spinner {
    public String title;
    public boolean isSelected;
    public String ID;
    public long duration;
    public double price;

    public Spinner(String id, String title) {
        this.ID = id;
        this.title = title;
    }

    /**
     * The title-only form leaves ID null, duration 0 and price 0.0.
     */
    public Spinner(String title) {
        this.title = title;
    }

    public Spinner(String ID, String title, long duration, double price) {
        this.ID = ID;
        this.title = title;
        this.duration = duration;
        this.price = price;
    }

    /**
     * Returns this so that calls chain, as in new Spinner("1", "A").setSelected(true).
     */
    public Spinner setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

}
