package com.torvaren.storeurvitalsnew.model;

/**
 * One TB_FREQ row: hour holds its id, minute the medicine id, title the "HH:mm" time and weight the
 * dosage, with the TB_ALARM row of that time (reminder) and its TB_REPEAT_ALRM row (details). Hour
 * and minute are boxed and stay null until set.
 */
public class ScheduleEntry
{
	private Integer hour;
	private Integer minute;
	private String title;
	private ReportSettings details;
	private ReminderItem reminder;
	/**
	 * Primitive, so an unset weight reads as 0.
	 */
	private float weight;

	public ReminderItem getReminder()
	{
		return reminder;
	}

	public void setWeight(float weight)
	{
		this.weight = weight;
	}

	public void setReminder(ReminderItem reminder)
	{
		this.reminder = reminder;
	}

	public void setDetails(ReportSettings details)
	{
		this.details = details;
	}

	public void setHour(Integer hour)
	{
		this.hour = hour;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public Integer getHour()
	{
		return hour;
	}

	public void setMinute(Integer minute)
	{
		this.minute = minute;
	}

	public Integer getMedicineId()
	{
		return minute;
	}

	public String getTitle()
	{
		return title;
	}

	public float getWeight()
	{
		return weight;
	}

	public ReportSettings getDetails()
	{
		return details;
	}
}
