package au.org.fenrenia.soils2sat

import java.text.SimpleDateFormat

/** The date formats of the pages. */
class DateUtils {
    public static final String S2S_DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm"

    /** The date as a W3C date and time, e.g. 2014-05-01T10:30:00Z, in UTC. */
    static String getW3CDTFDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        format.setTimeZone(TimeZone.getTimeZone("UTC"))
        format.format(date)
    }
}
