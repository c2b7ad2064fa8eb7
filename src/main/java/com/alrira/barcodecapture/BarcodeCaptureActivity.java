package com.alrira.barcodecapture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

/**
 * Stand-in for the camera scanner, which needs a device camera. Instead of scanning, it takes the
 * text of the code from the intent extra SCANNED_TEXT or, when that is absent, from the static
 * field scannedText (which tests set). It then answers as the camera scanner does: result
 * CommonStatusCodes.SUCCESS with the extra "Barcode", a QR code whose rawValue and displayValue
 * are that text and whose valueFormat (URL, contact, phone, SMS, geo, calendar, e-mail, text...)
 * is the kind ZXing's result parser reads in it. With no text it closes with
 * CommonStatusCodes.CANCELED, as when the user backs out of the camera.
 */
public class BarcodeCaptureActivity extends Activity {

    public static final String SCANNED_TEXT = "SCANNED_TEXT";

    /**
     * The text that the next scan reads, when the intent carries none.
     */
    public static String scannedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(SCANNED_TEXT);
        if (text == null)
            text = scannedText;

        if (text == null || text.length() == 0) {
            setResult(CommonStatusCodes.CANCELED);
        } else {
            Barcode barcode = new Barcode();
            barcode.format = Barcode.QR_CODE;
            barcode.rawValue = text;
            barcode.displayValue = text;
            barcode.valueFormat = valueFormat(text);
            setResult(CommonStatusCodes.SUCCESS, new Intent().putExtra("Barcode", barcode));
        }
        finish();
    }

    /**
     * The Barcode value format of the kind of content ZXing finds in the text.
     */
    static int valueFormat(String text) {
        ParsedResult parsed = ResultParser.parseResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        switch (parsed.getType()) {
            case URI:
                return Barcode.URL;
            case ADDRESSBOOK:
                return Barcode.CONTACT_INFO;
            case TEL:
                return Barcode.PHONE;
            case SMS:
                return Barcode.SMS;
            case GEO:
                return Barcode.GEO;
            case CALENDAR:
                return Barcode.CALENDAR_EVENT;
            case EMAIL_ADDRESS:
                return Barcode.EMAIL;
            case WIFI:
                return Barcode.WIFI;
            case ISBN:
                return Barcode.ISBN;
            case PRODUCT:
                return Barcode.PRODUCT;
            default:
                return Barcode.TEXT;
        }
    }
}
