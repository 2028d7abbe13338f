// A plain stand-in for the Getui push service, which can't be reached here: a notification message.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private String title;
    private String content;
    private String pkgName;
    private String messageId;
    private String appid;
    private String clientId;
    private String taskId;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getTaskId() {
        return taskId;
    }
}
