/*
 * Holds a single mutable int, showUpDown, set at construction and changeable later through its
 * setter; no validation limits its range.
 */
package net.valrovex.edr.mvp.mode.event;

public class ChangeReadPageModelEvent {

    private int showUpDown;

    public ChangeReadPageModelEvent(int showUpDown) {
        this.showUpDown = showUpDown;
    }

    public int getShowUpDown() {
        return showUpDown;
    }

    public void setShowUpDown(int showUpDown) {
        this.showUpDown = showUpDown;
    }
}
