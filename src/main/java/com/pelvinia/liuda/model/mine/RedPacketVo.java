/*
 * Serializable record of one red packet, holding the amount and times as strings and status and
 * canUseStatus as int codes.
 */
package com.pelvinia.liuda.model.mine;

import java.io.Serializable;

public class RedPacketVo implements Serializable {
    public int canUseStatus;
    public String nickname;
    public String amount;
    public String creationTime;
    public String getTime;
    public String name;
    public String pC_REDPACKETBASIC_ID;
    public String rangeTime;
    public String statusName;
    public int status;
    public String useOrderId;
}
