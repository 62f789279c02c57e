package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on EventBus when the user signed out; userId is the id now in force (0 when signed out).
 */
public class SignOutEvent {

    private int userId;

    public SignOutEvent(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
