package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on EventBus with the number of daily recommendations loaded, shown as a badge.
 */
public class DayRecommendNumEvent {

    private int num;

    public DayRecommendNumEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
