// Stand-in for HMS Scan Kit's camera scanner screen: this machine has no camera, so the code "seen" is the text of
// the system property hmsscan.result (set by a test or the start command). It finishes at once with RESULT_OK and
// an HmsScan of that text under ScanUtil.RESULT, or RESULT_CANCELED (as when the user backs out) when it is unset.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = System.getProperty("hmsscan.result");
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(code)));
        }
        finish();
    }
}
