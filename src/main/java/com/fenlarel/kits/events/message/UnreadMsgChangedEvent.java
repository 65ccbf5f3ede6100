package com.fenlarel.kits.events.message;

/** The unread count of a message kind changed (messageId 1: messages). */
public class UnreadMsgChangedEvent {
    public final int messageId;

    public UnreadMsgChangedEvent(int messageId) {
        this.messageId = messageId;
    }
}
