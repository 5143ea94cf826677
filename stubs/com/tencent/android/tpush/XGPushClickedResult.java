// Stand-in for Tencent's push SDK (see README): a notification that the user clicked.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult extends XGPushTextMessage {
    private final int actionType;

    XGPushClickedResult(Intent intent) {
        super(intent);
        actionType = intent.getIntExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 0);
    }

    public int getActionType() {
        return actionType;
    }
}
