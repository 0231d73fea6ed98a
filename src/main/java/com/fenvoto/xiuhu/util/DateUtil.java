/*
 * Parses timestamps in the form yyyy-MM-dd HH:mm:ss in the default time zone, and tells whether
 * such an end time is more than one whole day away.
 */
package com.fenvoto.xiuhu.util;

import com.locas.library.utils.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static Date FormatDate(String dateStr) {
		Date date = null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			date = formatter.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			L.e("date","Format the time error");
		}
		
		return date;
	}
	
	public static boolean DateCompare(String endTime){
		if (!"".equals(endTime)) {
			Date endDate = FormatDate(endTime);
			if (endDate == null) {
				return false;
			}
			Date currentDate = new Date(System.currentTimeMillis());
			long millisLeft = endDate.getTime() - currentDate.getTime();
			// Division truncates, so 47 hours left gives 1 and false, while 48 hours gives 2 and
			// true; past times give zero or less.
			long daysLeft = millisLeft / 86400000;
			if (daysLeft > 1) {
				return true;
			}
		}
		return false;
	}

}
