package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import java.text.SimpleDateFormat;
import java.util.Date;

// Shows x-axis values (time in milliseconds) as dates; other labels keep the default.
class DateLabelFormatter implements com.c.a.a_2 {
	private final SimpleDateFormat format;
	final GraphLoadTask owner;

	DateLabelFormatter(GraphLoadTask owner, SimpleDateFormat format) {
		this.owner = owner;
		this.format = format;
	}

	@Override
	public String a(double value, boolean isValueX) {
		return isValueX ? format.format(new Date((long) value)) : null;
	}
}
