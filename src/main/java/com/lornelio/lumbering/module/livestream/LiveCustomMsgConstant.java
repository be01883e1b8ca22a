/*
 * Holds the integer codes 1 through 9 for custom live-room messages; each value is distinct, so a
 * received code matches exactly one constant.
 */
package com.lornelio.lumbering.module.livestream;

public class LiveCustomMsgConstant {

    public static final int REQUEST_BUCKWEAT = 1;//申请连麦

    public static final int CONFIRM_BUCKWEAT=2;//同意连麦

    public static final int CANCEL_BUCKWEAT=3;//拒绝连麦

    public static final int END_BUCKWEAT=4;//结束连麦

    public static final int BUCKWEATING=5;//连麦中

    public static final int DISABLE_MSG=6;//禁言

    public static final int KICK_OUT=7;//踢出房间

    public static final int CANCEL_DISABLE_MSG=8;//取消禁言

    public static final int EXPLAINING__MSG=9;//讲解中
}
