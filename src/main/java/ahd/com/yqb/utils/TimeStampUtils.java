package ahd.com.yqb.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeStampUtils {

    /** The current time in milliseconds, as text. */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** "yyyy-MM-dd HH:mm:ss" to epoch milliseconds, as text; "" when it cannot be read. */
    public static String dateToStamp(String date) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date).getTime());
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** A gap in milliseconds as whole minutes, as text. */
    public static String getInterval(long diff) {
        return String.valueOf(diff / 60000);
    }
}
