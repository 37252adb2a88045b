package com.torvaren.storeurvitalsnew.model;

/**
 * One TB_REPEAT_ALRM row: repeat id, alarm id, medicine id, the weekday flags Sunday to Saturday in
 * diastolicMax, pulseMax, weightMin, weightMax, heightMin, heightMax, pulseMin, and the status in
 * threshold. In the reminder list, label holds the medicine name and note its category. Each value
 * is a boxed Integer that stays null until set.
 */
public class ReportSettings 
{
	private Integer repeatId;
	private Integer alarmId;
	private Integer medicineId;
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

	public String getDosage()
	{
		return note;
	}

	/**
	 * Setters accept boxed Integers, so passing null clears a value.
	 */
	public void setMedicineId(Integer int1)
	{
		medicineId = int1;
	}

	public void setDosage(String note)
	{
		this.note = note;
	}

	public Integer getMedicineId()
	{
		return medicineId;
	}

	public void setRepeatId(Integer default1)
	{
		repeatId = default1;
	}

	public void setMedicineName(String string)
	{
		label = string;
	}

	public String getName()
	{
		return label;
	}

	public void setAlarmId(Integer int1)
	{
		alarmId = int1;
	}

	public Integer getRepeatId()
	{
		return repeatId;
	}

	public void setDiastolicMax(Integer diastolicMax)
	{
		this.diastolicMax = diastolicMax;
	}

	public Integer getAlarmId()
	{
		return alarmId;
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

	public Integer getActiveStatus()
	{
		return threshold;
	}	
}
