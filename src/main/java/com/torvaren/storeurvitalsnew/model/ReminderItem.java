/*
 * Holds a reminder's id, title and time; the id is a boxed Integer that stays null until set, so
 * unboxing it before then throws NullPointerException.
 */
package com.torvaren.storeurvitalsnew.model;

import java.util.Date;

public class ReminderItem
{
	private Integer reminderId;	
	private String title;
	private Date time;
	
	public Integer getReminderId()
	{
		return reminderId;
	}

	public void setReminderId(Integer reminderId)
	{
		this.reminderId = reminderId;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public void setTime(Date time)
	{
		this.time = time;
	}

	public Date getTime()
	{
		return time;
	}

	public String getTitle()
	{
		return title;
	}
}
