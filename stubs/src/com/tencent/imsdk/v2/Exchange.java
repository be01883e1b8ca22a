/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk): the in-memory IM service behind the
 * V2TIM* classes, in place of Tencent's servers.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the service keeps: each account's profile (made at its first login), when each expiring
 * signature was first used, the groups with their owner, members and attributes, each account's
 * conversations built from the messages it sent and received, and the messages waiting to reach
 * an account's listeners. This JVM holds one client,
 * whose user is always the sender, so a message reaches its receivers' listeners when they next
 * log in here.
 */
final class Exchange {
    final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    final Map<String, Group> groups = new HashMap<>();
    private final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private final Map<String, List<V2TIMMessage>> waiting = new HashMap<>();
    /** When each expiring signature was first used to log in (uptime ms). */
    final Map<String, Long> sigIssued = new HashMap<>();
    private long seq;

    static final class Group {
        final String owner;
        final String name;
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, String> attributes = new HashMap<>();

        Group(String owner, String name) {
            this.owner = owner;
            this.name = name;
            members.add(owner);
        }
    }

    /** One account's conversation with a user or a group. */
    private static final class Conversation {
        final int type;
        final String id;
        final String groupName;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;

        Conversation(int type, String id, String groupName) {
            this.type = type;
            this.id = id;
            this.groupName = groupName;
        }
    }

    long nextSeq() {
        return ++seq;
    }

    /** The account's profile, made empty at first use. */
    V2TIMUserFullInfo profile(String userID) {
        return profiles.computeIfAbsent(userID, id -> {
            V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
            profile.userID = id;
            profile.nickName = "";
            profile.faceUrl = "";
            return profile;
        });
    }

    /**
     * Files a one-to-one or group message in the conversations of the sender and its receivers
     * (unread for the receivers) and holds it for the receivers' listeners.
     */
    void file(V2TIMMessage message) {
        String from = message.getUserID();
        String groupID = message.getGroupID();
        if (groupID == null) {
            conversation(from, V2TIMConversation.V2TIM_C2C, message.receiver, null).messages.add(message);
            if (!message.receiver.equals(from)) {
                receive(message.receiver, conversation(message.receiver, V2TIMConversation.V2TIM_C2C, from, null), message);
            }
            return;
        }
        Group group = groups.get(groupID);
        for (String member : group.members) {
            Conversation conversation = conversation(member, V2TIMConversation.V2TIM_GROUP, groupID, group.name);
            if (member.equals(from)) {
                conversation.messages.add(message);
            } else {
                receive(member, conversation, message);
            }
        }
    }

    private void receive(String userID, Conversation conversation, V2TIMMessage message) {
        conversation.messages.add(message);
        conversation.unread++;
        hold(userID, message);
    }

    /** Keeps a message for the user's listeners until the user logs in. */
    void hold(String userID, V2TIMMessage message) {
        waiting.computeIfAbsent(userID, id -> new ArrayList<>()).add(message);
    }

    List<V2TIMMessage> takeWaiting(String userID) {
        List<V2TIMMessage> messages = waiting.remove(userID);
        return messages == null ? Collections.emptyList() : messages;
    }

    private Conversation conversation(String owner, int type, String id, String groupName) {
        return conversations.computeIfAbsent(owner, o -> new HashMap<>())
                .computeIfAbsent(type + ":" + id, key -> new Conversation(type, id, groupName));
    }

    /** The owner's conversations, the one with the latest message first. */
    List<V2TIMConversation> conversationList(String owner) {
        List<Conversation> list = new ArrayList<>(conversations.getOrDefault(owner, Collections.emptyMap()).values());
        list.sort((a, b) -> Long.compare(last(b).seq, last(a).seq));
        List<V2TIMConversation> result = new ArrayList<>();
        for (Conversation c : list) {
            if (c.type == V2TIMConversation.V2TIM_C2C) {
                V2TIMUserFullInfo peer = profiles.get(c.id);
                String name = peer == null || peer.nickName.isEmpty() ? c.id : peer.nickName;
                result.add(new V2TIMConversation(c.type, c.id, name, peer == null ? "" : peer.faceUrl, c.unread, last(c)));
            } else {
                result.add(new V2TIMConversation(c.type, null, c.groupName, "", c.unread, last(c)));
            }
        }
        return result;
    }

    private static V2TIMMessage last(Conversation conversation) {
        return conversation.messages.get(conversation.messages.size() - 1);
    }

    /** The owner's one-to-one messages with the user, oldest first. */
    List<V2TIMMessage> c2cMessages(String owner, String userID) {
        Conversation c = conversations.getOrDefault(owner, Collections.emptyMap()).get(V2TIMConversation.V2TIM_C2C + ":" + userID);
        return c == null ? Collections.emptyList() : c.messages;
    }

    void markC2CRead(String owner, String userID) {
        Conversation c = conversations.getOrDefault(owner, Collections.emptyMap()).get(V2TIMConversation.V2TIM_C2C + ":" + userID);
        if (c != null) {
            c.unread = 0;
        }
    }
}
