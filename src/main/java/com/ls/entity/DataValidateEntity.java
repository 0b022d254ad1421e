/*
 * Describes the checks for one column, as read by ValidateData. validateType is compared with
 * DATE, DECIMAL and VARCHAR, and other values get no type check. validateRequire and validateRange
 * turn on their checks only when equal to "1". validateLength applies to VARCHAR and means no
 * limit at 0. validateMax and validateMin apply only to DECIMAL with range on.
 */
package com.ls.entity;

/**
 * 校验字段
 * 
 * 
 */
public class DataValidateEntity
{

	private Long id;
	private String columnName;
	private String validateType; // 校验类型 VARCHAR,DECIMAL,DATE
	private String validateRequire;// 次字段是否必须
	private String validateRange; // 校验范围
	private int validateLength; // 校验长度 为VARCHAR时，有效
	private Double validateMax; // 最大值 为DECIMAL时，有效
	private Double validateMin; // 最小值 为DECIMAL时，有效

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getColumnName()
	{
		return columnName;
	}

	public void setColumnName(String columnName)
	{
		this.columnName = columnName;
	}

	public String getValidateType()
	{
		return validateType;
	}

	public void setValidateType(String validateType)
	{
		this.validateType = validateType;
	}

	public String getValidateRequire()
	{
		return validateRequire;
	}

	public void setValidateRequire(String validateRequire)
	{
		this.validateRequire = validateRequire;
	}

	public String getValidateRange()
	{
		return validateRange;
	}

	public void setValidateRange(String validateRange)
	{
		this.validateRange = validateRange;
	}

	public int getValidateLength()
	{
		return validateLength;
	}

	public void setValidateLength(int validateLength)
	{
		this.validateLength = validateLength;
	}

	public Double getValidateMax()
	{
		return validateMax;
	}

	public void setValidateMax(Double validateMax)
	{
		this.validateMax = validateMax;
	}

	public Double getValidateMin()
	{
		return validateMin;
	}

	public void setValidateMin(Double validateMin)
	{
		this.validateMin = validateMin;
	}

}
