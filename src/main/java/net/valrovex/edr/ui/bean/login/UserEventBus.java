/*
 * Carries the signed-in user's identity from poster to subscribers in four fields that the
 * constructor sets together; the setters can change the same event object afterwards.
 */
package net.valrovex.edr.ui.bean.login;

/**
 * Posted on EventBus when the user signed in: user id, session token, nickname and avatar URL.
 */
public class UserEventBus {

    /**
     * The class declares no no-argument constructor, so every instance is built with all four
     * values given at once.
     */
    private int userId;
    /**
     * Subscribers read the token along with userId, as CarefullyChoseFragment and
     * CollectionFragment do when a sign-in arrives.
     */
    private String token;
    private String name;
    private String headUrl;

    public UserEventBus(int userId, String token, String name, String headUrl) {
        this.userId = userId;
        this.token = token;
        this.name = name;
        this.headUrl = headUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
