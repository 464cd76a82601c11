package model;

/**
 * One crosshair style of the style picker: its key (style digit, colour digit and, for the
 * zoom-dependent styles, the zoom label) and its picker icon.
 */
public class StyleEntry {
    public String key;
    public Integer image;

    public StyleEntry(String key, Integer image) {
        this.key = key;
        this.image = image;
    }
}
