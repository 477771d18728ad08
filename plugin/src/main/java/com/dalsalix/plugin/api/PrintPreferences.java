package com.dalsalix.plugin.api;

import java.awt.print.PageFormat;

/**
 * Page settings used for printing
 */
public class PrintPreferences
{
    public static final int DEFAULT_ORIENTATION = PageFormat.PORTRAIT;
    /**
     * Sizes are in PageFormat units of 1/72 inch, so 8.5 by 11 inches gives 612 by 792.
     */
    public static final double DEFAULT_WIDTH = (8.5 * 72);
    public static final double DEFAULT_HEIGHT = (11.0 * 72);
    /**
     * A 72-unit, one-inch margin. The same value is used on both sides when deriving the imageable
     * size.
     */
    public static final double DEFAULT_IMAGEABLEX = 72.0;
    public static final double DEFAULT_IMAGEABLEY = 72.0;
    /**
     * Derived from the constants above, so those must stay declared first. With the defaults this
     * is 612 - 144 = 468 wide and 792 - 144 = 648 high.
     */
    public static final double DEFAULT_IMAGEABLEWIDTH = DEFAULT_WIDTH - (2 * DEFAULT_IMAGEABLEX);
    public static final double DEFAULT_IMAGEABLEHEIGHT = DEFAULT_HEIGHT - (2 * DEFAULT_IMAGEABLEY);

    /**
     * Each field starts at its default. The setters store values unchecked, and changing the page
     * size does not recompute the imageable area.
     */
    private int orientation = DEFAULT_ORIENTATION;
    private double width = DEFAULT_WIDTH;
    private double height = DEFAULT_HEIGHT;
    private double imageableX = DEFAULT_IMAGEABLEX;
    private double imageableY = DEFAULT_IMAGEABLEY;
    private double imageableWidth = DEFAULT_IMAGEABLEWIDTH;
    private double imageableHeight = DEFAULT_IMAGEABLEHEIGHT;

    /** Get the orientation */
    public int getOrientation() {
        return orientation;
    }

    /**
     * Set the orientation
     *
     * @param orientation
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** Get the page width */
    public double getWidth() {
        return width;
    }

    /**
     * Set the page width
     *
     * @param width
     */
    public void setWidth(double width) {
        this.width = width;
    }

    /** Get the page height */
    public double getHeight() {
        return height;
    }

    /**
     * Set the page height
     *
     * @param height
     */
    public void setHeight(double height) {
        this.height = height;
    }

    /** Get the imageable area x */
    public double getImageableX() {
        return imageableX;
    }

    /**
     * Set the imageable area x
     *
     * @param imageableX
     */
    public void setImageableX(double imageableX) {
        this.imageableX = imageableX;
    }

    /** Get the imageable area y */
    public double getImageableY() {
        return imageableY;
    }

    /**
     * Set the imageable area y
     *
     * @param imageableY
     */
    public void setImageableY(double imageableY) {
        this.imageableY = imageableY;
    }

    /** Get the imageable area width */
    public double getImageableWidth() {
        return imageableWidth;
    }

    /**
     * Set the imageable area width
     *
     * @param imageableWidth
     */
    public void setImageableWidth(double imageableWidth) {
        this.imageableWidth = imageableWidth;
    }

    /** Get the imageable area height */
    public double getImageableHeight() {
        return imageableHeight;
    }

    /**
     * Set the imageable area height
     *
     * @param imageableHeight
     */
    public void setImageableHeight(double imageableHeight) {
        this.imageableHeight = imageableHeight;
    }
}
