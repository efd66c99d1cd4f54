/*
 * Contract that decides, from a previous timestamp, whether to send or aggregate.
 */
package com.syrotor.lite.system.release;

import java.util.Date;

public interface SendPolicy {
    boolean isImmediate();

    boolean shouldSend(Date lastTimeStamp);

    boolean shouldAggregate(Date lastTimeStamp);
}
