package com.torvaren.storeurvitalsnew.model;

import java.util.Date;

/**
 * One dose alert, a TB_ALERT_MED row: alert id, medicine id, alarm id, day, consume status (the
 * sequence), alert time (the condition), dosage (the score) and medicine name (the note). The boxed
 * fields stay null until set, so unboxing an unset id or sequence throws NullPointerException.
 */
public class ReadingSummary
{
	private Integer alertId;	
	private Integer medicineId;
	private String condition;
	private Integer alarmId;
	/**
	 * Primitive, so an unset score reads as 0 rather than null.
	 */
	private float score;
	private String note;	
	private Date recordedDate;
	private Integer sequence;

	public float getScore()
	{
		return score;
	}

	public void setDosage(float score)
	{
		this.score = score;
	}

	public void setAlertId(Integer alertId)
	{
		this.alertId = alertId;
	}

	public void setMedicineName(String note)
	{
		this.note = note;
	}

	public void setRecordedDate(Date recordedDate)
	{
		this.recordedDate = recordedDate;
	}

	public String getNote()
	{
		return note;
	}

	public void setMedicineId(Integer medicineId)
	{
		this.medicineId = medicineId;
	}

	public void setReminderTime(String condition)
	{
		this.condition = condition;
	}

	public Integer getAlertId()
	{
		return alertId;
	}

	public void setAlarmId(Integer alarmId)
	{
		this.alarmId = alarmId;
	}

	public Integer getMedicineId()
	{
		return medicineId;
	}

	public void setSequence(Integer sequence)
	{
		this.sequence = sequence;
	}

	public Integer getAlarmId()
	{
		return alarmId;
	}

	/**
	 * Returns the stored Date reference, so changing it changes this summary.
	 */
	public Date getRecordedDate()
	{
		return recordedDate;
	}

	public Integer getSequence()
	{
		return sequence;
	}

	public String getCondition()
	{
		return condition;
	}
}
