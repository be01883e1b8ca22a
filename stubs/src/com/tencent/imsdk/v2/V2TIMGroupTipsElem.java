/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;

/** A group event: a member joined or quit (the only events the exchange has). */
public class V2TIMGroupTipsElem extends V2TIMElem {
    static final int TYPE_JOIN = 1;
    static final int TYPE_QUIT = 2;

    private final String groupID;
    private final int type;
    private final V2TIMGroupMemberInfo opMember;
    private final int memberCount;

    V2TIMGroupTipsElem(String groupID, int type, V2TIMGroupMemberInfo opMember, int memberCount) {
        this.groupID = groupID;
        this.type = type;
        this.opMember = opMember;
        this.memberCount = memberCount;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getType() {
        return type;
    }

    public V2TIMGroupMemberInfo getOpMember() {
        return opMember;
    }

    /** The members the event is about: the one who joined or quit. */
    public List<V2TIMGroupMemberInfo> getMemberList() {
        return Collections.singletonList(opMember);
    }

    public List<V2TIMGroupChangeInfo> getGroupChangeInfoList() {
        return Collections.emptyList();
    }

    public List<V2TIMGroupMemberChangeInfo> getMemberChangeInfoList() {
        return Collections.emptyList();
    }

    /** The number of members after the event. */
    public int getMemberCount() {
        return memberCount;
    }
}
