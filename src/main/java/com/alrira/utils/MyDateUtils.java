/*
 * Converts date strings between the server's yyyy-MM-dd form (often followed by a "T" and a time),
 * the app's MM/dd/yyyy form, and readable forms with month or weekday names. A separate helper
 * trims seconds off a time string. Each converter parses with one SimpleDateFormat and formats
 * with another, both in the device's default locale. A string that fails to parse comes back
 * empty. The converters without an input-pattern parameter return a null or empty input unchanged;
 * the two weekday converters do no such check.
 */
package com.alrira.utils;

import com.alrira.model.StringsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyDateUtils {

    /**
     * Keeps only the part before "T", so the time is dropped. A "yyyy-MM-ddTHH:mm:ss" input
     * therefore comes out as MM/dd/yyyy followed by 00:00:00 and the locale's AM marker.
     */
    public static String changeDateFormat(String date) {
        if (date != null && date.length() != 0) {
            if (date.contains("T")) {
                int index = date.indexOf("T");
                date = date.substring(0, index);
            }


            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                Date d1 = dateFormat.parse(date);

                SimpleDateFormat formattedDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());
                date = formattedDateFormat.format(d1);
            } catch (ParseException e) {
                e.printStackTrace();
                date = "";
            }
        }

        return date;
    }

    /**
     * Works in the reverse direction: it takes MM/dd/yyyy and returns yyyy-MM-dd. It cuts at the
     * first "T" and then at the first space, so a trailing time such as " 10:30 AM" is ignored.
     */
    public static String changeDateFormatToMeetingDate(String date) {
        if (date != null && date.length() != 0) {
            if (date.contains("T")) {
                int index = date.indexOf("T");
                date = date.substring(0, index);
            }

            if (date.contains(" ")) {
                int index = date.indexOf(" ");
                date = date.substring(0, index);
            }


            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            SimpleDateFormat formattedDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {


                Date d1 = dateFormat.parse(date);

                date = formattedDateFormat.format(d1);
            } catch (ParseException e) {
                e.printStackTrace();
                date = "";
            }
        }

        return date;
    }

    /**
     * Gives the same output as changeDateFormat but reads MM/dd/yyyy input, so the time part is
     * again always midnight.
     */
    public static String changeDateFormatWithSeconds(String date) {
        if (date != null && date.length() != 0) {
            if (date.contains("T")) {
                int index = date.indexOf("T");
                date = date.substring(0, index);
            }


            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

            try {
                Date d1 = dateFormat.parse(date);

                SimpleDateFormat formattedDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());
                date = formattedDateFormat.format(d1);
            } catch (ParseException e) {
                e.printStackTrace();
                date = "";
            }
        }

        return date;
    }

    /**
     * Converts the server form to the app form: yyyy-MM-dd, after cutting at "T", becomes
     * MM/dd/yyyy with no time.
     */
    public static String changeDateFormatwithOutSeconds(String date) {
        if (date != null && date.length() != 0) {
            if (date.contains("T")) {
                int index = date.indexOf("T");
                date = date.substring(0, index);
            }


            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            try {
                Date d1 = dateFormat.parse(date);

                SimpleDateFormat formattedDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());


                date = formattedDateFormat.format(d1);


            } catch (ParseException e) {
                e.printStackTrace();
                date = "";
            }
        }

        return date;
    }

    public static String changeDateFormatwithOutSecondsAsMonthName(String date) {
        if (date != null && date.length() != 0) {
            if (date.contains("T")) {
                int index = date.indexOf("T");
                date = date.substring(0, index);
            }


            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            try {
                Date d1 = dateFormat.parse(date);

                SimpleDateFormat formattedDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

                date = formattedDateFormat.format(d1);
            } catch (ParseException e) {
                e.printStackTrace();
                date = "";
            }

            // Utils.getLocalizedMonth runs on the result even after a parse failure, when the
            // string is already empty.
            date = Utils.getLocalizedMonth(date);
        }

        return date;
    }

    /**
     * Overload with an input pattern chosen by the caller. Unlike the one above, it neither strips
     * a "T" part nor localizes the month name.
     */
    public static String changeDateFormatwithOutSecondsAsMonthName(String date, String dateInputFormat) {
        if (date != null && date.length() != 0) {


            SimpleDateFormat dateFormat = new SimpleDateFormat(dateInputFormat, Locale.getDefault());

            try {
                Date d1 = dateFormat.parse(date);

                SimpleDateFormat formattedDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

                date = formattedDateFormat.format(d1);
            } catch (ParseException e) {
                e.printStackTrace();
                date = "";
            }
        }

        return date;
    }


    /**
     * Callers must pass a non-null date and a valid pattern. A null date makes parse throw
     * NullPointerException, and a bad pattern makes the constructor throw
     * IllegalArgumentException; only ParseException is caught. The output puts the full weekday
     * name before the "MMM dd, yyyy" form.
     */
    public static String changeDateFormatwithDayMonth(String date, String dateInputFormat) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateInputFormat, Locale.getDefault());
        try {
            Date d1 = dateFormat.parse(date);

            SimpleDateFormat formattedDateFormat = new SimpleDateFormat("EEEE, MMM dd, yyyy", Locale.getDefault());

            date = formattedDateFormat.format(d1);
        } catch (ParseException e) {
            e.printStackTrace();
            date = "";
        }
        return date;
    }

    /**
     * Formats as the full weekday, the full month and the day, with no year.
     */
    public static String changeDateFormatWithDay(String date, String dateInputFormat) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateInputFormat, Locale.getDefault());
        try {
            Date d1 = dateFormat.parse(date);

            SimpleDateFormat formattedDateFormat = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());

            date = formattedDateFormat.format(d1);
        } catch (ParseException e) {
            e.printStackTrace();
            date = "";
        }

        // Each English weekday and month name is swapped for the string StringsModel holds for it.
        // The swap only has an effect when the default locale produced English names. The empty
        // result of a failed parse passes through unchanged.
        date = date.replace("Sunday", StringsModel.getStrings().optString(StringsModel.sunday))
                .replace("Monday", StringsModel.getStrings().optString(StringsModel.monday))
                .replace("Tuesday", StringsModel.getStrings().optString(StringsModel.tuesday))
                .replace("Wednesday", StringsModel.getStrings().optString(StringsModel.wednesday))
                .replace("Thursday", StringsModel.getStrings().optString(StringsModel.thursday))
                .replace("Friday", StringsModel.getStrings().optString(StringsModel.friday))
                .replace("Saturday", StringsModel.getStrings().optString(StringsModel.saturday))
                .replace("January", StringsModel.getStrings().optString(StringsModel.january))
                .replace("February", StringsModel.getStrings().optString(StringsModel.february))
                .replace("March", StringsModel.getStrings().optString(StringsModel.march))
                .replace("April", StringsModel.getStrings().optString(StringsModel.april))
                .replace("May", StringsModel.getStrings().optString(StringsModel.may))
                .replace("June", StringsModel.getStrings().optString(StringsModel.june))
                .replace("July", StringsModel.getStrings().optString(StringsModel.july))
                .replace("August", StringsModel.getStrings().optString(StringsModel.august))
                .replace("September", StringsModel.getStrings().optString(StringsModel.september))
                .replace("October", StringsModel.getStrings().optString(StringsModel.october))
                .replace("November", StringsModel.getStrings().optString(StringsModel.november))
                .replace("December", StringsModel.getStrings().optString(StringsModel.december));

        return date;
    }

    // Drops the trailing seconds part when the time has more than one colon
    public static String changeTimeFormat(String staticText) {
        // For example, "10:30:15 AM" has two colons and becomes "10:30 AM", keeping the AM
        // marker, while "10:30 AM" is returned as is.
        if (staticText.replaceAll("[^:]", "").length() > 1) {
            // The last colon starts the seconds field, so everything from it onward is cut.
            int index = staticText.lastIndexOf(":");
            String byteText = staticText.substring(0, index);
            // The first space after that colon starts the AM/PM marker, which is appended back.
            // "10:30:15", which has no marker, simply becomes "10:30". A null input throws at the
            // colon count.
            int markerIndex = staticText.indexOf(" ", index);
            if (markerIndex >= 0) byteText += staticText.substring(markerIndex);
            return byteText;
        }
        return staticText;
    }
}
