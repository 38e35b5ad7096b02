package net.gallatia.twpower;

/**
 * The font sizes offered in the settings; the names are the stored FONT_STYLE values.
 */
public enum FontStyle {
    Small(R.style.FontStyle_Small),
    Medium(R.style.FontStyle_Medium),
    Large(R.style.FontStyle_Large);

    private final int styleId;

    FontStyle(int styleId) {
        this.styleId = styleId;
    }

    public int getStyleId() {
        return styleId;
    }
}
