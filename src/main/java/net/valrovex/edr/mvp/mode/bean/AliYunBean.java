package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of lib/sts-server/sts.php, flat. The credential keys are capitalised in the JSON, so the fields are
 * too; status is 200 when the server hands out credentials.
 */
public class AliYunBean {

    private int status;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }
}
