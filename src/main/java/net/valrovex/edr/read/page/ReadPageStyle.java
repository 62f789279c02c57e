package net.valrovex.edr.read.page;

/**
 * The reader's page backgrounds, each with the text colour drawn on it. PageStyleAdapter uses
 * ordinal() as the row position, so the drawable list given to that adapter holds the background
 * of BG_0 at position 0, BG_1 at 1, and so on, in this order.
 */
public enum ReadPageStyle {
    BG_0(0xFF2C2C2C, 0xFFCEC29C),
    BG_1(0xFF2F332D, 0xFFCCEBCC),
    BG_2(0xFF383838, 0xFFF5F5F5),
    BG_3(0xFF5B4A39, 0xFFEADBC3),
    BG_4(0xFF2C2C2C, 0xFFD1CEC5);

    private final int fontColor;
    private final int bgColor;

    ReadPageStyle(int fontColor, int bgColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
