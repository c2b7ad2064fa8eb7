package com.alrira.barcodecapture.BarCodeResult;

/**
 * What a scanned code holds when it is an e-mail (MATMSG:), as read by the ZXing core library; the
 * parsing is ZXing's, these are its values.
 */
public final class EmailAddressParsedResult {

    private final com.google.zxing.client.result.EmailAddressParsedResult result;

    EmailAddressParsedResult(com.google.zxing.client.result.EmailAddressParsedResult result) {
        this.result = result;
    }

    public String getEmailAddress() {
        return result.getEmailAddress();
    }

    public String getSubject() {
        return result.getSubject();
    }

    public String getBody() {
        return result.getBody();
    }
}
