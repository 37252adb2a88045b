package com.torvaren.storeurvitalsnew.model;

import java.util.Date;
import java.util.List;

/**
 * A medicine, a TB_MED row: patientId is its id, firstName the name, lastName the category, age the
 * food instruction, gender the reminder flag, birthDate and updatedDate the start and end dates,
 * height the continuous flag, weight the end-date menu; readings are its ScheduleEntry rows. The
 * boxed fields stay null until set, so unboxing an unset one throws NullPointerException.
 */
public class PatientRecord
{
	private Integer patientId;
	private String firstName;
	private String lastName;
	private Integer age;
	private Integer gender;
	private Date birthDate;
	private Integer height;
	private Integer weight;
	private Date updatedDate;

	/**
	 * Raw List with no element type. getReadings returns this same reference, so callers' changes
	 * to it show in this record.
	 */
	private List readings;
	
	public Integer getWeight()
	{
		return weight;
	}

	public void setWeight(Integer weight)
	{
		this.weight = weight;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public void setBirthDate(Date birthDate)
	{
		this.birthDate = birthDate;
	}

	public void setReadings(List readings)
	{
		this.readings = readings;
	}
	

	public Date getBirthDate()
	{
		return birthDate;
	}

	public void setHeight(Integer height)
	{
		this.height = height;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}
	   
	public void setUpdatedDate(Date updatedDate)
	{
		this.updatedDate = updatedDate;
	}
	
	public Date getUpdatedDate()
	{
		return updatedDate;
	}	

	public void setPatientId(Integer id)
	{
		patientId = id;
	}

	public Integer getHeight()
	{
		return height;
	}

	public void setAge(Integer age)
	{
		this.age = age;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setGender(Integer gender)
	{
		this.gender = gender;
	}

	public Integer getPatientId()
	{
		return patientId;
	}

	public String getLastName()
	{
		return lastName;
	}

	public Integer getAge()
	{
		return age;
	}

	public Integer getGender()
	{
		return gender;
	}

	public List getReadings()
	{
		return readings;
	}

}
