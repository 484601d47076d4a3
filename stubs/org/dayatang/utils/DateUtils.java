// Stand-in for dddlib's org.dayatang.utils.DateUtils (not served by any reachable registry): the members this library calls.
package org.dayatang.utils;

import java.util.Date;
import java.util.GregorianCalendar;

public final class DateUtils {

    /** The latest date: when an enabled entity expires. */
    public static final Date MAX_DATE = new GregorianCalendar(9999, 11, 31).getTime();
}
