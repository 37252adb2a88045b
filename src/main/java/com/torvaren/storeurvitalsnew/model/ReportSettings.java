package com.torvaren.storeurvitalsnew.model;

/**
 * Bounds for systolic, diastolic, pulse, weight and height, plus a threshold, label and note. Each
 * bound is a separate boxed Integer that stays null until set. No setter compares a min against
 * its max.
 */
public class ReportSettings 
{
	private Integer systolicMin;
	private Integer systolicMax;
	private Integer diastolicMin;
	private Integer diastolicMax;
	private Integer pulseMin;
	private Integer pulseMax;
	private Integer weightMin;
	private Integer weightMax;
	private Integer heightMin;
	private Integer heightMax;
	private Integer threshold;
	private String label;
	private String note;

	public String getNote()
	{
		return note;
	}

	/**
	 * Setters accept boxed Integers, so passing null clears a bound.
	 */
	public void setDiastolicMin(Integer int1)
	{
		diastolicMin = int1;
	}

	public void setNote(String note)
	{
		this.note = note;
	}

	public Integer getDiastolicMin()
	{
		return diastolicMin;
	}

	public void setSystolicMin(Integer default1)
	{
		systolicMin = default1;
	}

	public void setLabel(String string)
	{
		label = string;
	}

	public String getLabel()
	{
		return label;
	}

	public void setSystolicMax(Integer int1)
	{
		systolicMax = int1;
	}

	public Integer getSystolicMin()
	{
		return systolicMin;
	}

	public void setDiastolicMax(Integer diastolicMax)
	{
		this.diastolicMax = diastolicMax;
	}

	public Integer getSystolicMax()
	{
		return systolicMax;
	}

	public void setPulseMin(Integer int1)
	{
		pulseMin = int1;
	}

	public Integer getDiastolicMax()
	{
		return diastolicMax;
	}

	public void setPulseMax(Integer int1)
	{
		pulseMax = int1;
	}

	public void setWeightMin(Integer int1)
	{
		weightMin = int1;
	}

	public Integer getPulseMin()
	{
		return pulseMin;
	}

	public void setWeightMax(Integer int1)
	{
		weightMax = int1;
	}

	public Integer getPulseMax()
	{
		return pulseMax;
	}

	public void setHeightMin(Integer int1)
	{
		heightMin = int1;
	}

	public Integer getWeightMin()
	{
		return weightMin;
	}

	public void setHeightMax(Integer int1)
	{
		heightMax = int1;
	}

	public Integer getWeightMax()
	{
		return weightMax;
	}

	public void setThreshold(Integer int1)
	{
		threshold = int1;
	}

	public Integer getHeightMin()
	{
		return heightMin;
	}

	public Integer getHeightMax()
	{
		return heightMax;
	}

	public Integer getThreshold()
	{
		return threshold;
	}	
}
