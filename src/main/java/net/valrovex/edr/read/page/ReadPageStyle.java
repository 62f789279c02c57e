package net.valrovex.edr.read.page;

/**
 * The reader's page backgrounds. PageStyleAdapter uses ordinal() as the row position, so the
 * drawable list given to that adapter holds the background of BG_0 at position 0, BG_1 at 1, and
 * so on, in this order.
 */
public enum ReadPageStyle {
    BG_0,
    BG_1,
    BG_2,
    BG_3,
    BG_4
}
