/*
 * Tests badge scanning in ScanBadgeActivity, signed in as user 1 at event 101. Codes either go
 * through the real ZXing scanner as synthetic camera frames or straight to handleResult. Each scan
 * is judged by the toast it shows, and a result counts only as a toast newer than the count taken
 * before the scan. Collected badges are then read from the card list.
 */
package com.belnonor;

import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belnonor.Profile.ScanBadgeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import server.Store;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScanBadgeTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Scanning collects badges for the signed-in user's event, here 101.
        TestSupport.signInAs("1", "101");
    }

    // Waits for the next toast and returns its text.
    private static String nextToast(final int shown) {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > shown;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Calls handleResult directly with a QR result, skipping the camera.
     */
    private static String handle(ScanBadgeActivity scan, String code) {
        int shown = ShadowToast.shownToastCount();
        scan.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        return nextToast(shown);
    }

    // A camera frame (luminance plane first, as in NV21) showing the code as a QR image in its middle.
    private static byte[] frame(String code, Camera.Size size) throws Exception {
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side);
        byte[] data = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(data, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) data[(size.height - side) / 2 * size.width + y * size.width + (size.width - side) / 2 + x] = 0;
            }
        }
        return data;
    }

    @Test
    public void aScannedBadgeIsCollectedAndListed() throws Exception {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Opens the scanner through the home page's scan-badge navigation item.
        ScanBadgeActivity scan = CardCollectionTest.open(home, R.id.navigation_scan_badge, ScanBadgeActivity.class);
        final ZXingScannerView scanner = (ZXingScannerView) scan.findViewById(R.id.scan_badge_scanner);
        // The scanner adds its camera preview as a child only once the camera is set up, so the
        // test waits for it.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return scanner.getChildCount() > 0;
            }
        });
        // Robolectric's surface never gets a size: start the preview as surfaceChanged does on a device.
        ((CameraPreview) ((ViewGroup) scanner.getChildAt(0)).getChildAt(0)).showCameraPreview();
        // Robolectric's camera hands the scanner its frames; this instance shares its parameters.
        Camera camera = Camera.open(ShadowCamera.getLastOpenedCameraId());
        int shown = ShadowToast.shownToastCount();
        // The frame carries the badge code of user 2 at event 101, so the scanner must decode it
        // and collect Ben Carter.
        scanner.onPreviewFrame(frame(Store.badgeCode("2", "101"), camera.getParameters().getPreviewSize()), camera);
        assertEquals("Badge collected", nextToast(shown));
        RecyclerView rv = (RecyclerView) scan.findViewById(R.id.scan_badge_rv);
        assertEquals("Ben Carter", CardCollectionTest.text(rv, 1, 0, R.id.card_name));
        assertEquals("CTO", CardCollectionTest.text(rv, 1, 0, R.id.card_desig));

        // The scanner takes the next code once the first is handled.
        shown = ShadowToast.shownToastCount();
        // A second frame at the same preview size collects user 3. Chen Wei is then the second
        // card.
        scanner.onPreviewFrame(frame(Store.badgeCode("3", "101"), camera.getParameters().getPreviewSize()), camera);
        assertEquals("Badge collected", nextToast(shown));
        assertEquals("Chen Wei", CardCollectionTest.text(rv, 2, 1, R.id.card_name));
    }

    @Test
    public void unknownAndRepeatedCodesAddNothing() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        ScanBadgeActivity scan = CardCollectionTest.open(home, R.id.navigation_scan_badge, ScanBadgeActivity.class);
        final View empty = scan.findViewById(R.id.scan_badge_empty);
        RecyclerView rv = (RecyclerView) scan.findViewById(R.id.scan_badge_rv);

        // A code that names no valid badge of event 101 is refused.
        assertEquals("Invalid badge", handle(scan, "BN101-2-0000"));
        // User 4's code at event 103 is not a code of event 101.
        assertEquals("Invalid badge", handle(scan, Store.badgeCode("4", "103")));
        // After two refusals the empty view is shown, because nothing has been collected.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });

        String code = Store.badgeCode("3", "101");
        assertEquals("Badge collected", handle(scan, code));
        // Scanning the same code again reports it as already collected. The list still shows a
        // single card.
        assertEquals("Badge already collected", handle(scan, code));
        assertEquals("Chen Wei", CardCollectionTest.text(rv, 1, 0, R.id.card_name));
    }
}
