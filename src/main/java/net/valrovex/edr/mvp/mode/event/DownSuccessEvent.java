package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on EventBus when a download ends: type 0 means partly downloaded, 1 complete; name is the
 * book name or the download channel.
 */
public class DownSuccessEvent {

    private int type;
    private String name;

    public DownSuccessEvent(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
