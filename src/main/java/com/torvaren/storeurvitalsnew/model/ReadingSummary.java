package com.torvaren.storeurvitalsnew.model;

import java.util.Date;

/**
 * Holder for one summarised reading. The boxed fields stay null until set, so unboxing an unset
 * systolic, diastolic, pulse or sequence throws NullPointerException.
 */
public class ReadingSummary
{
	private Integer systolic;	
	private Integer diastolic;
	private String condition;
	private Integer pulse;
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

	public void setScore(float score)
	{
		this.score = score;
	}

	public void setSystolic(Integer systolic)
	{
		this.systolic = systolic;
	}

	public void setNote(String note)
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

	public void setDiastolic(Integer diastolic)
	{
		this.diastolic = diastolic;
	}

	public void setCondition(String condition)
	{
		this.condition = condition;
	}

	public Integer getSystolic()
	{
		return systolic;
	}

	public void setPulse(Integer pulse)
	{
		this.pulse = pulse;
	}

	public Integer getDiastolic()
	{
		return diastolic;
	}

	public void setSequence(Integer sequence)
	{
		this.sequence = sequence;
	}

	public Integer getPulse()
	{
		return pulse;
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
