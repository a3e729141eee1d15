// Stand-in for the camera-scan library's BaseCameraScanActivity (the published library names other
// members than the app calls, and needs CameraX, which is not served): shows the screen's layout,
// makes the CameraScanController over its preview and hands it to s(). No camera runs here.
package com.king.camera.scan;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;

import unnamed.CameraScanController;

public abstract class BaseCameraScanActivity extends AppCompatActivity {
    // the camera scan of this screen
    public CameraScanController e;
    public PreviewView previewView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = r();
        if (layout != 0) {
            setContentView(layout);
        }
        View view = findViewById(getResources().getIdentifier("previewView", "id", getPackageName()));
        previewView = view instanceof PreviewView ? (PreviewView) view : new PreviewView(this);
        e = new CameraScanController(this, this, previewView);
        s(e);
    }

    // layout of the screen
    public int r() {
        return 0;
    }

    // configures the camera scan before it starts
    public void s(CameraScanController cameraScan) {
    }

    // the analyzer that decodes frames
    public abstract Object q();
}
