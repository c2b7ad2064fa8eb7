/*
 * Gson model for one search result row, with helpers that format its fields for display. getTime
 * and getTimeNew combine PhotoGuid and PhotoGUIDText into one string. PersonName may hold a name
 * and an extra part separated by '^'. personName returns only the name part. The two
 * getSocialfeedName methods build bold coloured HTML from the name and keep the extra part only
 * when it equals a known localized upload phrase.
 */
package com.alrira.globalsearch;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;
import com.alrira.model.StringsModel;

public class GlobalSearchResultPojo {
    @SerializedName("PKPersonId")
    public String PKPersonId;
    @SerializedName("PersonName")
    public String PersonName;
    @SerializedName("JobTitle")
    public String JobTitle;
    @SerializedName("CompanyName")
    public String CompanyName;
    @SerializedName("PhotoGUIDText")
    public String PhotoGUIDText;
    @SerializedName("PhotoGuid")
    public String PhotoGuid;
    @SerializedName("GroupName")
    public String GroupName;

    /**
     * Returns the first non-empty value of PhotoGuid and PhotoGUIDText, or "" if both are empty.
     * For example, an empty PhotoGuid and a PhotoGUIDText of "x" give "x".
     */
    public String getTime() {
        String time = "";
        if (PhotoGuid != null && PhotoGuid.length() > 0) {
            time = PhotoGuid;
        } else if (PhotoGUIDText != null && PhotoGUIDText.length() > 0) {
            time = PhotoGUIDText;
        }
        return time;
    }

    /**
     * Joins the two values with "-" when both are non-empty, so "a" and "b" give "a-b". Otherwise
     * it returns whichever one is set, or "".
     */
    public String getTimeNew() {
        String time = "";
        if (PhotoGuid != null && PhotoGuid.length() > 0 && PhotoGUIDText != null && PhotoGUIDText.length() > 0) {
            time = PhotoGuid + "-" + PhotoGUIDText;
        } else if (PhotoGuid != null && PhotoGuid.length() > 0) {
            time = PhotoGuid;
        } else if (PhotoGUIDText != null && PhotoGUIDText.length() > 0) {
            time = PhotoGUIDText;
        }
        return time;
    }

    /**
     * Returns the text before the first '^', so "Ann Lee^rest" gives "Ann Lee". Without a '^' the
     * field is returned untrimmed. PersonName must be non-null.
     */
    public String personName() {
        if (PersonName.contains("^")) {
            return PersonName.trim().split("\\^")[0];
        }
        return PersonName;
    }

    /**
     * Builds the same markup as getSocialfeedName(String) but from the field, and returns it as a
     * Spanned. Any exception, such as a null PersonName, yields an empty Spanned. A trailing '^'
     * is dropped by split, so "Ann^" has one part and gives just the bold coloured "Ann".
     */
    public Spanned getSocialfeedName() {
        String text = "";
        try {
            if (PersonName.contains("^")) {
                String[] name = PersonName.trim().split("\\^");
                if (name != null && name.length > 1) {
                    text = "<b>" + "<font color=\"#046fbf\">" + PersonName.trim().split("\\^")[0] + "</font>" +
                            "</b>" + " " + gettypeUpload(PersonName.trim().split("\\^")[1]);
                } else {
                    text = "<b>" + "<font color=\"#046fbf\">" + PersonName.trim().split("\\^")[0] + "</font>" + "</b>";
                }
            } else {
                text = "<b>" + "<font color=\"#046fbf\">" + PersonName + "</font>" + "</b>";
            }
            return Html.fromHtml(text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Html.fromHtml("");
    }

    /**
     * Returns the HTML source as a String instead of a Spanned. A null argument is caught and
     * gives "". With "Ann^x", where x is not a known phrase, the result is the bold coloured "Ann"
     * followed by a single space.
     */
    public String getSocialfeedName(String personName) {
        String text = "";
        try {
            if (personName.contains("^")) {
                String[] name = personName.trim().split("\\^");
                if (name != null && name.length > 1) {
                    text = "<b>" + "<font color=\"#046fbf\">" + personName.trim().split("\\^")[0] + "</font>" +
                            "</b>" + " " + gettypeUpload(personName.trim().split("\\^")[1]);
                } else {
                    text = "<b>" + "<font color=\"#046fbf\">" + personName.trim().split("\\^")[0] + "</font>" + "</b>";
                }
            } else {
                text = "<b>" + "<font color=\"#046fbf\">" + personName + "</font>" + "</b>";
            }
            return text;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the argument only when it equals one of the three localized upload phrases read from
     * StringsModel. Any other suffix, or a null or empty one, gives "".
     */
    private String gettypeUpload(String s) {
        String type = "";
        if (s != null && s.length() > 0) {
            if (s.equals(StringsModel.getValue(StringsModel.has_uploaded_doc))) {
                type = StringsModel.getValue(StringsModel.has_uploaded_doc);
            } else if (s.equals(StringsModel.getValue(StringsModel.has_uploaded_video))) {
                type = StringsModel.getValue(StringsModel.has_uploaded_video);
            } else if (s.equals(StringsModel.getValue(StringsModel.has_updated_profile))) {
                type = StringsModel.getValue(StringsModel.has_updated_profile);
            }
        }
        return type;
    }
}
