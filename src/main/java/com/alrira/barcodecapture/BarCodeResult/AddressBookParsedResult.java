package com.alrira.barcodecapture.BarCodeResult;

/**
 * What a scanned code holds when it is a contact card (vCard), as read by the ZXing core library; the
 * parsing is ZXing's, these are its values.
 */
public final class AddressBookParsedResult {

    private final com.google.zxing.client.result.AddressBookParsedResult result;

    AddressBookParsedResult(com.google.zxing.client.result.AddressBookParsedResult result) {
        this.result = result;
    }

    public String[] getNames() {
        return result.getNames();
    }

    public String getTitle() {
        return result.getTitle();
    }

    public String getOrg() {
        return result.getOrg();
    }

    public String[] getPhoneNumbers() {
        return result.getPhoneNumbers();
    }

    public String[] getPhoneTypes() {
        return result.getPhoneTypes();
    }

    public String[] getEmails() {
        return result.getEmails();
    }

    public String[] getEmailTypes() {
        return result.getEmailTypes();
    }

    public String[] getAddresses() {
        return result.getAddresses();
    }

    public String[] getAddressTypes() {
        return result.getAddressTypes();
    }

    public String[] getURLs() {
        return result.getURLs();
    }
}
