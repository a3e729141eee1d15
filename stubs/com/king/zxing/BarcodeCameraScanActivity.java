// Stand-in for zxing-lite's BarcodeCameraScanActivity (the published library names other members
// than the app calls, and needs CameraX, which is not served): a scan screen that reports a decoded
// code through u().
package com.king.zxing;

import com.king.camera.scan.BaseCameraScanActivity;

import unnamed.ScanResult;

public abstract class BarcodeCameraScanActivity extends BaseCameraScanActivity {
    // a code was decoded
    public abstract void u(ScanResult result);
}
