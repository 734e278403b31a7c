/*
 * Robolectric tests for the barcode scanner screen. One test paints a real QR code into a fake
 * preview frame, feeds it to the scanner view, and follows the resulting intent into the details
 * screen. The other checks that pausing and resuming replaces the camera preview view.
 */
package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.addeveloper.wifipasswordmaster.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class Activity_BarCodeScanTest {

    /** Waits until the scanner shows a camera preview other than the given one. */
    static boolean previewOtherThan(Activity_BarCodeScan scan, Object old) throws InterruptedException {
        // the library opens the camera on its own thread, then adds the preview on the main looper
        for (int i = 0; i < 1000 && (scan.mScannerView.getChildCount() == 0 || scan.mScannerView.getChildAt(0) == old); i++) {
            // At most 1000 rounds of 10 ms, about ten seconds, before giving up.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks again after the loop, so a timeout returns false and the assertion fails.
        return scan.mScannerView.getChildCount() > 0 && scan.mScannerView.getChildAt(0) != old;
    }

    @Test
    public void previewFrameWithQrCodeOpensDetails() throws Exception {
        // Sample payload; the details screen must show this exact string.
        String text = "WIFI:S:HomeNet;T:WPA;P:secret;;";
        // Registers camera 0 with the shadow camera so the scanner has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<Activity_BarCodeScan> controller = Robolectric.buildActivity(Activity_BarCodeScan.class).setup();
        Activity_BarCodeScan scan = controller.get();
        assertTrue(previewOtherThan(scan, null));

        // The shadow camera supplies the preview size that the frame must match.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        Rect rect = scan.mScannerView.getFramingRectInPreview(size.width, size.height);
        // The code is drawn as a square that fits inside the framing rectangle.
        int side = Math.min(rect.width(), rect.height());
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 size is one luma byte per pixel plus half as many chroma bytes; a 640x480 preview
        // gives 307200 + 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Only the luma plane is written, at row rect.top + y and column rect.left + x.
                // Black modules become 0 and white ones 255, and decoding reads only luma.
                frame[(rect.top + y) * size.width + rect.left + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        // Delivers the frame as if the camera had produced it.
        scan.mScannerView.onPreviewFrame(frame, camera);
        // The decode result is handled on the main thread, so the looper must run before the
        // intent exists.
        shadowOf(Looper.getMainLooper()).idle();

        // The intent is captured before the scanner is destroyed and then used to launch the
        // details screen.
        Intent details = shadowOf(scan).getNextStartedActivity();
        assertTrue(scan.isFinishing());
        controller.pause().stop().destroy();
        ActivityController<Activity_BarCode_Detilas> dc = Robolectric.buildActivity(Activity_BarCode_Detilas.class, details).setup();
        Activity_BarCode_Detilas detail = dc.get();
        assertEquals(text, ((TextView) detail.findViewById(R.id.tv_barcode_text)).getText().toString());
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
        dc.pause().stop().destroy();
    }

    @Test
    public void returningToTheScreenStartsTheCameraAgain() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        try (ActivityController<Activity_BarCodeScan> controller = Robolectric.buildActivity(Activity_BarCodeScan.class).setup()) {
            Activity_BarCodeScan scan = controller.get();
            assertTrue(previewOtherThan(scan, null));
            View preview = scan.mScannerView.getChildAt(0);
            // Pause and resume must reopen the camera and add a new preview view, so the old view
            // is kept for comparison.
            controller.pause().resume();
            assertTrue(previewOtherThan(scan, preview));
        }
    }
}
