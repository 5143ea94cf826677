// Stand-in for Tencent's push SDK (see README): a notification that was shown.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
