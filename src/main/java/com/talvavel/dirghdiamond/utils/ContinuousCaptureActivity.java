/*
 * Keeps the camera decoding continuously and collects each distinct non-empty result in scan
 * order, along with a comma-joined copy of the list. Every decode goes through one callback, which
 * adds new codes with a toast, beep and status text. It warns about an earlier code that is read
 * again, but says nothing when the same code as the last one is read again. The scan button sends
 * the joined text to QRCodeSearchMyStockActivity and closes this screen. The camera view is paused
 * and resumed with the activity and by the button handlers.
 */
package com.talvavel.dirghdiamond.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.activity.QRCodeSearchMyStockActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans barcodes continuously, collecting each distinct result and showing
 * the last scanned text in the status line.
 */
public class ContinuousCaptureActivity extends Activity {
    private static final String TAG = ContinuousCaptureActivity.class
            .getSimpleName();

    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    /**
     * Holds the most recently added code, so that a code staying in view does not raise the
     * "already added" message again and again.
     */
    String lastscan;

    /**
     * Rebuilt from array after each addition; after "A" and then "B" it is "A,B". It stays empty
     * until the first distinct scan.
     */
    String scandata = "";

    ArrayList<String> array = new ArrayList<String>();

    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // A result is new only if its text is non-null, non-empty and not already in array.
            if (result.getText() != null && !array.contains(result.getText()) && !result.getText().toString().isEmpty()) {
                lastscan = result.getText();
                Toast.makeText(ContinuousCaptureActivity.this, "Scan Done", Toast.LENGTH_SHORT).show();
                array.add(result.getText());
                scandata = TextUtils.join(",", array);
                barcodeView.setStatusText(result.getText());
                beepManager.playBeepSoundAndVibrate();
            } else if (result.getText() != null && !result.getText().toString().isEmpty() && array.contains(result.getText()) && !result.getText().equals(lastscan)) {
                Toast.makeText(ContinuousCaptureActivity.this, "Data Already Added", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    public void pause(View view) {
        barcodeView.pause();
    }

    /**
     * Nothing is sent before the first distinct scan. Otherwise, finish() takes this scanner off
     * the back stack once the search screen starts.
     */
    public void scan(View view) {
        if (scandata.isEmpty()) {
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, QRCodeSearchMyStockActivity.class);
            intent.putExtra("data", scandata);
            startActivity(intent);
            finish();
        }
    }

    public void resume(View view) {
        barcodeView.resume();
    }

    public void triggerScan(View view) {
        // Uses the same callback, so a single decode follows the same rules for duplicates.
        barcodeView.decodeSingle(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.continuous_scan);

        barcodeView = (DecoratedBarcodeView) findViewById(R.id.barcode_scanner);

        // Registered once here; onResume starts the camera that feeds it.
        barcodeView.decodeContinuous(callback);

        beepManager = new BeepManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the camera view whenever the activity pauses; onResume restarts it.
        barcodeView.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the first chance at each key, and only keys it does not handle go
        // to the default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode,
                event);
    }
}
