package com.fenvoto.xiuhu.util;

import com.locas.library.utils.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static Date FormatDate(String dateStr) {
		Date testDate = null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			testDate = formatter.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			L.e("date","Format the time error");
		}
		
		return testDate;
	}
	
	/**
	 * True only when more than one whole day remains, at 86400000 ms per day with truncation. 47
	 * hours left gives 1, so false; 49 hours gives 2, so true. An empty string gives false.
	 */
	public static boolean DateCompare(String endTime){
		if (!"".equals(endTime)) {
			Date testEndDate = FormatDate(endTime);
			if (testEndDate == null) {
				return false;
			}
			Date currentDate = new Date(System.currentTimeMillis());
			long millisD = testEndDate.getTime() - currentDate.getTime();
			long nowDay = millisD / 86400000;
			if (nowDay > 1) {
				return true;
			}
		}
		return false;
	}

}
