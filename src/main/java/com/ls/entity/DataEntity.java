/*
 * Holds one business record as text fields and builds an instance from a JSON string. The fields
 * cover identifiers, dates, customer attributes, rates, fees and amounts. Every field is a String,
 * so dates, rates and amounts keep whatever text the source sent, and no parsing or range check
 * happens here. The getter and setter pairs follow JavaBean naming, which is what lets json-lib's
 * toBean in formatDataEntity match each JSON key to the field of the same name.
 */
package com.ls.entity;

import net.sf.json.JSONObject;

/**
 * 数据实体
 * 
 */
public class DataEntity
{

	/**
	 * Each field stays null until a setter or toBean assigns it; the class sets no defaults and
	 * keeps no links between fields.
	 */
	private String jgdm; // 机构代码
	private String bmdm; // 部门代码

	private String xjdm; // 信借单号
	private String pch; // 批次号
	private String wjxh; // 文件序号
	private String xtgzh; // 系统工作号
	private String jybh; // 交易编号
	private String htbh; // 合同编号
	private String khbh; // 客户编号

	private String ywdth; // 业务单号

	/**
	 * The dates are kept as plain text, so comparing or ordering them needs explicit parsing by
	 * the caller, who must also handle null.
	 */
	private String jyrq; // 交易日期
	private String qxrq; // 起息日期
	private String dqrq; // 到期日期

	private String xchpr; // 协查人员
	private String xchxr; // 协查协办人员

	private String hbzq; // 还本周期

	private String hxzq; // 还息周期

	private String fkfs; // 放款方式

	private String yhzh; // 银行帐号

	private String zfqk; // 展期情况

	private String wjfl; // 文件分类

	private String cplx; // 产品类型

	private String khmc; // 客户名称

	private String khlx; // 客户类型

	private String sshy; // 所属行业

	private String ssdq; // 所属地区

	private String khgm; // 客户规模

	private String khjlbh; // 客户经理编号

	private String xypj; // 信用评级

	private String bz; // 币种

	/**
	 * Rates and rate types are text as well; turning a rate such as 5.6 into a number is left to
	 * whoever reads it.
	 */
	private String dkzt; // 贷款状态
	private String dbfs; // 担保方式
	private String lllx; // 利率类型
	private String llfdfs; // 利率浮动方式
	private String jxfs; // 计息方式
	private String htll; // 执行利率(合同利率)
	private String fwfl; // 服务费率
	private String fxll; // 罚息利率
	private String fxll2; // 汛期罚息利率
	private String mxq; // 贴息月息
	private String htjh; // 合同简号
	/**
	 * The amount fields below keep their numeric text unparsed, so any sum or difference must
	 * convert them first and handle null or empty values.
	 */
	private String dkye; // 贷款余额
	private String jxjs; // 积息基数
	private String qbje; // 欠本金额
	private String qyqxje; // 欠约期息金额
	private String qfxje; // 欠罚息金额
	private String jyje; // 交易金额
	private String tdf; // 提单费
	private String sjfkje; // 实际放款金额
	private String ysfwf; // 应收服务费
	private String yssxf; // 应收手续费
	private String yssfwf; // 应收税服务费
	private String ysbxf; // 应收保险费
	private String ysdbf; // 应收担保费
	private String sssxf; // 实收手续费
	private String ssfwf; // 实收服务费
	private String ssbxf; // 实收保险费
	private String ssdbf; // 实收担保费

	private String jtfwf; // 集团服务费
	private String jtlx; // 集团利息

	private String hbje; // 还本金额
	private String hlxje; // 还利息金额
	private String hfxje; // 还罚息额
	private String hfwfje; // 还服务费金额
	/**
	 * Nothing in this class ties this total to the separate repayment amounts above; it holds
	 * exactly what was set.
	 */
	private String hkhje; // 回款合计金额

	/**
	 * toBean builds the object reflectively before calling its setters, so this no-argument
	 * constructor has to stay.
	 */
	public DataEntity()
	{
	}

	/**
	 * Each getter returns the stored reference unchanged and each setter replaces it, accepting
	 * null or empty text without any check.
	 */
	public String getJgdm()
	{
		return jgdm;
	}

	public void setJgdm(String jgdm)
	{
		this.jgdm = jgdm;
	}

	public String getBmdm()
	{
		return bmdm;
	}

	public void setBmdm(String bmdm)
	{
		this.bmdm = bmdm;
	}

	public String getXjdm()
	{
		return xjdm;
	}

	public void setXjdm(String xjdm)
	{
		this.xjdm = xjdm;
	}

	public String getPch()
	{
		return pch;
	}

	public void setPch(String pch)
	{
		this.pch = pch;
	}

	public String getWjxh()
	{
		return wjxh;
	}

	public void setWjxh(String wjxh)
	{
		this.wjxh = wjxh;
	}

	public String getXtgzh()
	{
		return xtgzh;
	}

	public void setXtgzh(String xtgzh)
	{
		this.xtgzh = xtgzh;
	}

	public String getJybh()
	{
		return jybh;
	}

	public void setJybh(String jybh)
	{
		this.jybh = jybh;
	}

	public String getHtbh()
	{
		return htbh;
	}

	public void setHtbh(String htbh)
	{
		this.htbh = htbh;
	}

	public String getKhbh()
	{
		return khbh;
	}

	public void setKhbh(String khbh)
	{
		this.khbh = khbh;
	}

	public String getYwdth()
	{
		return ywdth;
	}

	public void setYwdth(String ywdth)
	{
		this.ywdth = ywdth;
	}

	public String getJyrq()
	{
		return jyrq;
	}

	public void setJyrq(String jyrq)
	{
		this.jyrq = jyrq;
	}

	public String getQxrq()
	{
		return qxrq;
	}

	public void setQxrq(String qxrq)
	{
		this.qxrq = qxrq;
	}

	public String getDqrq()
	{
		return dqrq;
	}

	public void setDqrq(String dqrq)
	{
		this.dqrq = dqrq;
	}

	public String getXchpr()
	{
		return xchpr;
	}

	public void setXchpr(String xchpr)
	{
		this.xchpr = xchpr;
	}

	public String getXchxr()
	{
		return xchxr;
	}

	public void setXchxr(String xchxr)
	{
		this.xchxr = xchxr;
	}

	public String getHbzq()
	{
		return hbzq;
	}

	public void setHbzq(String hbzq)
	{
		this.hbzq = hbzq;
	}

	public String getHxzq()
	{
		return hxzq;
	}

	public void setHxzq(String hxzq)
	{
		this.hxzq = hxzq;
	}

	public String getFkfs()
	{
		return fkfs;
	}

	public void setFkfs(String fkfs)
	{
		this.fkfs = fkfs;
	}

	public String getYhzh()
	{
		return yhzh;
	}

	public void setYhzh(String yhzh)
	{
		this.yhzh = yhzh;
	}

	public String getZfqk()
	{
		return zfqk;
	}

	public void setZfqk(String zfqk)
	{
		this.zfqk = zfqk;
	}

	public String getWjfl()
	{
		return wjfl;
	}

	public void setWjfl(String wjfl)
	{
		this.wjfl = wjfl;
	}

	public String getCplx()
	{
		return cplx;
	}

	public void setCplx(String cplx)
	{
		this.cplx = cplx;
	}

	public String getKhmc()
	{
		return khmc;
	}

	public void setKhmc(String khmc)
	{
		this.khmc = khmc;
	}

	public String getKhlx()
	{
		return khlx;
	}

	public void setKhlx(String khlx)
	{
		this.khlx = khlx;
	}

	public String getSshy()
	{
		return sshy;
	}

	public void setSshy(String sshy)
	{
		this.sshy = sshy;
	}

	public String getSsdq()
	{
		return ssdq;
	}

	public void setSsdq(String ssdq)
	{
		this.ssdq = ssdq;
	}

	public String getKhgm()
	{
		return khgm;
	}

	public void setKhgm(String khgm)
	{
		this.khgm = khgm;
	}

	public String getKhjlbh()
	{
		return khjlbh;
	}

	public void setKhjlbh(String khjlbh)
	{
		this.khjlbh = khjlbh;
	}

	public String getXypj()
	{
		return xypj;
	}

	public void setXypj(String xypj)
	{
		this.xypj = xypj;
	}

	public String getBz()
	{
		return bz;
	}

	public void setBz(String bz)
	{
		this.bz = bz;
	}

	public String getDkzt()
	{
		return dkzt;
	}

	public void setDkzt(String dkzt)
	{
		this.dkzt = dkzt;
	}

	public String getDbfs()
	{
		return dbfs;
	}

	public void setDbfs(String dbfs)
	{
		this.dbfs = dbfs;
	}

	public String getLllx()
	{
		return lllx;
	}

	public void setLllx(String lllx)
	{
		this.lllx = lllx;
	}

	public String getLlfdfs()
	{
		return llfdfs;
	}

	public void setLlfdfs(String llfdfs)
	{
		this.llfdfs = llfdfs;
	}

	public String getJxfs()
	{
		return jxfs;
	}

	public void setJxfs(String jxfs)
	{
		this.jxfs = jxfs;
	}

	public String getHtll()
	{
		return htll;
	}

	public void setHtll(String htll)
	{
		this.htll = htll;
	}

	public String getFwfl()
	{
		return fwfl;
	}

	public void setFwfl(String fwfl)
	{
		this.fwfl = fwfl;
	}

	public String getFxll()
	{
		return fxll;
	}

	public void setFxll(String fxll)
	{
		this.fxll = fxll;
	}

	public String getFxll2()
	{
		return fxll2;
	}

	public void setFxll2(String fxll2)
	{
		this.fxll2 = fxll2;
	}

	public String getMxq()
	{
		return mxq;
	}

	public void setMxq(String mxq)
	{
		this.mxq = mxq;
	}

	public String getHtjh()
	{
		return htjh;
	}

	public void setHtjh(String htjh)
	{
		this.htjh = htjh;
	}

	public String getDkye()
	{
		return dkye;
	}

	public void setDkye(String dkye)
	{
		this.dkye = dkye;
	}

	public String getJxjs()
	{
		return jxjs;
	}

	public void setJxjs(String jxjs)
	{
		this.jxjs = jxjs;
	}

	public String getQbje()
	{
		return qbje;
	}

	public void setQbje(String qbje)
	{
		this.qbje = qbje;
	}

	public String getQyqxje()
	{
		return qyqxje;
	}

	public void setQyqxje(String qyqxje)
	{
		this.qyqxje = qyqxje;
	}

	public String getQfxje()
	{
		return qfxje;
	}

	public void setQfxje(String qfxje)
	{
		this.qfxje = qfxje;
	}

	public String getJyje()
	{
		return jyje;
	}

	public void setJyje(String jyje)
	{
		this.jyje = jyje;
	}

	public String getTdf()
	{
		return tdf;
	}

	public void setTdf(String tdf)
	{
		this.tdf = tdf;
	}

	public String getSjfkje()
	{
		return sjfkje;
	}

	public void setSjfkje(String sjfkje)
	{
		this.sjfkje = sjfkje;
	}

	public String getYsfwf()
	{
		return ysfwf;
	}

	public void setYsfwf(String ysfwf)
	{
		this.ysfwf = ysfwf;
	}

	public String getYssxf()
	{
		return yssxf;
	}

	public void setYssxf(String yssxf)
	{
		this.yssxf = yssxf;
	}

	public String getYssfwf()
	{
		return yssfwf;
	}

	public void setYssfwf(String yssfwf)
	{
		this.yssfwf = yssfwf;
	}

	public String getYsbxf()
	{
		return ysbxf;
	}

	public void setYsbxf(String ysbxf)
	{
		this.ysbxf = ysbxf;
	}

	public String getYsdbf()
	{
		return ysdbf;
	}

	public void setYsdbf(String ysdbf)
	{
		this.ysdbf = ysdbf;
	}

	public String getSssxf()
	{
		return sssxf;
	}

	public void setSssxf(String sssxf)
	{
		this.sssxf = sssxf;
	}

	public String getSsfwf()
	{
		return ssfwf;
	}

	public void setSsfwf(String ssfwf)
	{
		this.ssfwf = ssfwf;
	}

	public String getSsbxf()
	{
		return ssbxf;
	}

	public void setSsbxf(String ssbxf)
	{
		this.ssbxf = ssbxf;
	}

	public String getSsdbf()
	{
		return ssdbf;
	}

	public void setSsdbf(String ssdbf)
	{
		this.ssdbf = ssdbf;
	}

	public String getJtfwf()
	{
		return jtfwf;
	}

	public void setJtfwf(String jtfwf)
	{
		this.jtfwf = jtfwf;
	}

	public String getJtlx()
	{
		return jtlx;
	}

	public void setJtlx(String jtlx)
	{
		this.jtlx = jtlx;
	}

	public String getHbje()
	{
		return hbje;
	}

	public void setHbje(String hbje)
	{
		this.hbje = hbje;
	}

	public String getHlxje()
	{
		return hlxje;
	}

	public void setHlxje(String hlxje)
	{
		this.hlxje = hlxje;
	}

	public String getHfxje()
	{
		return hfxje;
	}

	public void setHfxje(String hfxje)
	{
		this.hfxje = hfxje;
	}

	public String getHfwfje()
	{
		return hfwfje;
	}

	public void setHfwfje(String hfwfje)
	{
		this.hfwfje = hfwfje;
	}

	public String getHkhje()
	{
		return hkhje;
	}

	public void setHkhje(String hkhje)
	{
		this.hkhje = hkhje;
	}

	/**
	 * Parses record into a JSONObject, then copies entries onto a new DataEntity through the
	 * setters whose names match the keys. For example, {"jgdm":"001","dkye":"1000.00"} gives
	 * getJgdm() "001" and getDkye() "1000.00", and every other field stays null.
	 */
	public static DataEntity formatDataEntity(String record)
	{
		// Parsing sits outside the try block, so a malformed string throws json-lib's runtime
		// JSONException straight to the caller instead of returning null.
		JSONObject json = JSONObject.fromObject(record);
		try
		{
			return (DataEntity) JSONObject.toBean(json, DataEntity.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Reached only when the bean conversion throws after the trace is printed, so callers must
		// check for null.
		return null;
	}
}
