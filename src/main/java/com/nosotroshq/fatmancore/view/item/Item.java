package com.nosotroshq.fatmancore.view.item;

/** One row of the content list: a content, or an ad when its layout is the ad row's. */
public class Item {
    public final int layout;
    /**
     * The content's database _id; 0 for ad rows.
     */
    public final long id;
    public final String title;
    public final String text;
    /**
     * The only mutable field: open() sets it so the row redraws in the read font.
     */
    public boolean read;

    public Item(int layout, long id, String title, String text, boolean read) {
        this.layout = layout;
        this.id = id;
        this.title = title;
        this.text = text;
        this.read = read;
    }
}
