/*
 * Loads per-platform settings from properties files under /dataapi, pulls validation rules, lookup
 * codes and column types from each platform's database, and writes data rows and daily summary
 * rows. Class initialization runs refreshConfig, which fills the cached propertyMaps through
 * getConfig and then the three public static maps, all keyed by the same upper-cased platform
 * name. Connections come from DBConnectionPool, which finds a platform's pool by the digest stored
 * in its config. saveDataEntity turns that config into an insert and writes a batch in one
 * transaction, and colse checks that days are closed in order before inserting a summary row.
 */
package com.ls.db;

import com.ls.entity.DataValidateEntity;
import com.ls.util.Debug;
import com.ls.util.MD5Utils;
import com.ls.util.PropertyUtils;
import com.ls.util.TokenUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.sf.json.JSONObject;

/**
 * <pre>
 * sql帮助类
 * 	
 *
 * 说明读取不同表名的配置
 * classpath根目录下的dataapi目录下: 
 * 这个目录下存放一堆properties配置文件: xxx-fileds.properties
 * table_name、column、table_column、table_default_column为必配项
*******************************************************************************************************
 * table_name: 数据表名
 * 
 * column : 上游的key值    与table_column对应
 * 
 * table_column:  表中的列名 与column对应
 * 
 * table_default_column: 表中默认值的列   
 * 				格式为“列名1:默认值1,列名2:默认值2”
 * 		默认值只支持字符串，如果是数值字段，除0,类似字符串的值会遇到point错误
 * 		如果是时间形式，也只支持字符串类型的形式  要么自定义上传的对象
 * prop文件可配置的项目列表
 * table_schema: schema名称			不区分大小写
 * data_date：时间戳对应的字段		不区分大小写
 * col_source:来源字段				不区分大小写
 * username:数据库用户名
 * password:密码
 * serial:自己定义的数据来源名称, 用于表中来源区分
 * dateformat:每个文件单独的时间解析格式
 */
public class  DBHelper implements DBConfiger{
	
	/**
	 * Per platform, each FIELD_NAME_info_code key maps to its info_code.
	 */
	public static Map<String,Map<String,String>> masterDataMaps = new HashMap<String, Map<String,String>>();
	/**
	 * Per platform, validation rules keyed by column name; DataAPI.collected treats a missing or
	 * empty entry as a rule-loading error.
	 */
	public static Map<String,Map<String, DataValidateEntity>> checkRuleMaps = new HashMap<String,Map<String, DataValidateEntity>>();
	/**
	 * Per platform, the upper-cased column names of the target table mapped to their database data
	 * types; saveDataEntity uses them to pick a value for empty fields.
	 */
	public static Map<String,Map<String, String>> schemaMaps = new HashMap<String,Map<String, String>>();
	/**
	 * Cached result of getConfig; null until the first load.
	 */
	private static  Map<String,Map<String,String>> propertyMaps = null;
	static{
		// Runs when the class is first used, so the maps above are filled before DataAPI.collected
		// reads checkRuleMaps; errors are only printed and can leave the maps partly empty.
		refreshConfig();
	}
	
	/**
	 * 获取连接
	 * @param platform
	 * @return
	 */
	 public static Connection getConnection(Map<String,String> config,String platform){
		// The config argument is not read here, because DBConnectionPool resolves the platform
		// through getConfig. Any failure is printed and null is returned.
		Connection con=null;
		try {
			con=DBConnectionPool.getConn(platform);
		} catch (Exception e) {
			e.printStackTrace();
		}  
		return con;
	}
	 
	 /**
	  * 获得资源文件配置
	  * 资源文件必须在classpath下的dataapi一级目录下
	  * @return
	 * @throws IOException 
	  */
	 public static  Map<String,Map<String,String>> getTableConfig() throws IOException {
		 if(null==propertyMaps){
			 propertyMaps=getConfig();
		 }
		 return propertyMaps;
	 }
	 
	 /**
	  * 获得资源文件配置
	  * 资源文件必须在classpath下的dataapi一级目录下
	  * @return
	 * @throws IOException 
	  */
	 public static  Map<String,Map<String,String>> getConfig() throws IOException {
		 if(null!=propertyMaps){
			 return propertyMaps;
		 }

		 // The cache is set before any file is read, so if reading throws, later calls get
		 // whatever was loaded up to that point.
		 propertyMaps = new HashMap<String,Map<String,String>>();
		 File file = null;
		 try{
			 // From a classes directory this is a folder; inside a jar, the resource path is a
			 // URL-style string naming the jar, which the else branch handles.
			 file = new File(DBHelper.class.getResource("/dataapi").getPath());
		 }catch(Exception e){
			 e.printStackTrace();
		 }
		 if(null!=file && file.isDirectory()){
			 Debug.print("2.1.1");
			 File[] files = file.listFiles();
				for(File f : files){
					if(f.getAbsolutePath().endsWith(".properties")){
						readFileToMap("/dataapi/"+f.getName(),propertyMaps);
					}
				}
		 }else if(file!=null){
			 Debug.print("2.1.2");
			 String path = file.getPath();
			 // Drops the leading "file:" (5 characters) and the trailing "!/dataapi" (9
			 // characters), so "file:/opt/app.jar!/dataapi" becomes "/opt/app.jar".
			 path = path.substring(5,path.length()-9);
			 JarFile jar = new JarFile(path);  
			 if(jar==null)
				 return null;
			 Enumeration<JarEntry> enums = jar.entries();
			 while(enums.hasMoreElements()){
				 JarEntry entry = enums.nextElement();
				 String name = entry.getName();
				 // Each matching entry becomes one platform, mapped with the same keys as
				 // readFileToMap.
				 if(null!=name && name.startsWith("dataapi") && name.endsWith("properties")){
					 	InputStream is = jar.getInputStream(entry);
					 	Properties p = new Properties();
						p.load(is);
						Map<String,String> m = new HashMap<String,String>();
						//将Properties对象中键值添加到Map中
						for(Map.Entry<Object, Object> set : p.entrySet()){
							m.put(set.getKey().toString(),getNullStr(set.getValue()));  
						}  
						//将得到的map对象按需求处理并放入propertyMaps中
						Map<String, String> paramMap = new HashMap<String, String>();
						paramMap.put("tableName", m.get("table_name"));
						paramMap.put("column",m.get("column"));
						paramMap.put("tableColumn",m.get("table_column"));
						paramMap.put("tableDefaultColumn",m.get("table_default_column"));
						paramMap.put("tableSchema",m.get("table_schema"));
						paramMap.put("dataDate",m.get("data_date"));
						paramMap.put("col_source",m.get("col_source"));
						paramMap.put("username", m.get("username"));
						paramMap.put("password", m.get("password"));
						paramMap.put("driver", m.get("driver"));
						paramMap.put("dateformat", m.get("dateformat"));
						paramMap.put("url", m.get("url"));
						paramMap.put("serial", m.get("serial"));//param中追加上serial值
						paramMap.put("username", m.get("username"));//param追加上username
						// Platforms with the same url, username and password get the same digest
						// and therefore share one pool in DBConnectionPool.
						paramMap.put("digest", MD5Utils.getMD5(new StringBuffer().append(m.get("url")).append(m.get("username")).append(m.get("password")).toString()));//url、用户名、密码的摘要，用于区分连接池
						String s = TokenUtils.get(name,"-\\w*\\.properties");
						// Removing the leading '-' and the 11 characters of ".properties" keeps
						// the name part, so a token "-sales.properties" gives the key "SALES"; a
						// later file with the same name part replaces the earlier one.
						s = s.substring(1,s.length()-11);
						propertyMaps.put(s.toUpperCase(), paramMap);
						is.close();
				 }
			 }
	    jar.close();
		 }
		 return propertyMaps;
	 }
	 
		private static String getNullStr(Object o){
			if(null==o)
				return null;
			return o.toString();
		}
	
		/**
		 * 装载配置文件到map
		 * 
		 * 每一个属性文件对应一个Map
		 * 
		 * {name1 : {column:value,column:value},name2:{column:value,column:value}},...}
		 * 
		 * @param file
		 * @param maps
		 * @throws IOException 
		 */
		private static  void readFileToMap(String file,Map<String, Map<String, String>> maps) throws IOException{
			// PropertyUtils reads the file as a classpath resource; the keys, digest and platform
			// key follow the same rules as the jar branch of getConfig.
			Map<String,String> map = PropertyUtils.getPropertyToMap(file);
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("tableName", map.get("table_name"));
			paramMap.put("column",map.get("column"));
			paramMap.put("tableColumn",map.get("table_column"));
			paramMap.put("tableDefaultColumn",map.get("table_default_column"));
			paramMap.put("tableSchema",map.get("table_schema"));
			paramMap.put("dataDate",map.get("data_date"));
			paramMap.put("col_source",map.get("col_source"));
			paramMap.put("username", map.get("username"));
			paramMap.put("password", map.get("password"));
			paramMap.put("driver", map.get("driver"));
			paramMap.put("dateformat", map.get("dateformat"));
			paramMap.put("url", map.get("url"));
			paramMap.put("serial", map.get("serial"));//param中追加上serial值
			paramMap.put("username", map.get("username"));//param追加上username
			paramMap.put("digest", MD5Utils.getMD5(new StringBuffer().append(map.get("url")).append(map.get("username")).append(map.get("password")).toString()));//url、用户名、密码的摘要，用于区分连接池
			String s = TokenUtils.get(file,"-\\w*\\.properties");
			s = s.substring(1,s.length()-11);
			maps.put(s.toUpperCase(), paramMap);
		 }

		/**
		 * 读取校验规则表，构建配置     <xxx,Map<yyy,zzz>>
		 */
		public static void refreshConfig(){
			Debug.print("2.1");
			// The rule query has no platform filter, so each platform gets the rules held in the
			// database its connection reaches.
			StringBuffer sb = new StringBuffer();
			sb.append("select column_name,validate_type,validate_require,validate_Range,validate_length,validate_max,validate_min,attribute1 ");
			sb.append("from LS_ENGINE_VALIDATE_B ");
			Statement st = null;
			Connection con = null;
			ResultSet rs = null;
			try {
				Map<String,Map<String,String>> maps = getConfig();
				for(Map.Entry<String,Map<String,String>> entry : maps.entrySet()){
					Map<String,String> m = entry.getValue();
					String key = entry.getKey();
					// Gives back the previous platform's connection before taking the next one.
					if(con!=null){
						rs.close();
						st.close();
						con.close();
					}
					// A new connection is taken per platform; the last one is released in finally.
					con = getConnection(m,key);
					st = con.createStatement();
					rs = st.executeQuery(sb.toString());
					Debug.print("2.2"+sb.toString());
					Map<String,DataValidateEntity> validate = new HashMap<String, DataValidateEntity>();
					while(rs.next()){
						DataValidateEntity dve = new DataValidateEntity();
						dve.setColumnName(rs.getString(1));
						// getInt and getDouble return 0 for SQL NULL, so a missing length, max or
						// min becomes 0.
						dve.setValidateLength(rs.getInt(5));
						dve.setValidateMax(rs.getDouble(6));
						dve.setValidateMin(rs.getDouble(7));
						dve.setValidateRange(rs.getString(4));
						dve.setValidateRequire(rs.getString(3));
						dve.setValidateType(rs.getString(2));
						validate.put(dve.getColumnName(), dve);
					}
					// 校验规则
					checkRuleMaps.put(key, validate);
					// 从验证数据来源表中取出字段名称及对应的INFO_CODE
					StringBuffer masterCodeSql = new StringBuffer();
					// Each key joins the field name and info_code with '_', so one get can test a
					// field-and-code pair; executing on the same Statement closes the previous
					// ResultSet.
					masterCodeSql.append("SELECT CONCAT(a.FIELD_NAME,'_',b.info_code) FIELD_CODE_KEY, b.info_code \n");
					masterCodeSql.append("FROM INTERFACE_F_TO_EG_LOOKUP_T a , EG_LOOKUP_VALUE_T b \n");
					masterCodeSql.append("WHERE a.EG_LOOKUP_FIELD_NAME = b.info_class \n");
					masterCodeSql.append("ORDER BY FIELD_CODE_KEY,info_code");
					rs = st.executeQuery(masterCodeSql.toString());
					Debug.print("2.2"+masterCodeSql.toString());
					Map<String,String> data = new HashMap<String, String>();
					while(rs.next()){
						data.put(rs.getString(1), rs.getString(2));
					}
					// 主数据管理
					masterDataMaps.put(key, data);
					//数据定义
					String sql = "select column_name,data_type from information_schema.COLUMNS where TABLE_NAME = '"+m.get("tableName")+"' and TABLE_SCHEMA = '"+m.get("tableSchema")+"'  order by ORDINAL_POSITION";
					rs = st.executeQuery(sql);
					Debug.print("2.2"+sql);
					Map<String,String> columnTypes = new HashMap<String,String>();
					while(rs.next()){
						// Names are upper-cased so saveDataEntity can find them with
						// tableColumns[i].toUpperCase(); the HashMap does not keep the ORDER BY
						// order.
						columnTypes.put(rs.getString(1).toUpperCase(),rs.getString(2));
					}
					schemaMaps.put(key, columnTypes);
				}
			}catch (Exception e) {
				// Any exception ends the loop, so platforms after the failing one get no entries
				// in the three maps.
				e.printStackTrace();
			}finally{
				try {
					if(rs!=null)
						rs.close();
					if(st!=null)
						st.close();
					if(con!=null)
						con.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		
		/**
		 * 比较年月日是否相同
		 * 相同 true
		 * 否则 false
		 * @param fdate 原始时间
		 * @param tdate 需要比较的时间
		 * @return
		 */
		public static boolean compareDate(Date fdate,Date tdate){
			// Formatting both dates to year-month-day in the default time zone compares calendar
			// days and ignores the time of day.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String d1 = sdf.format(fdate);
			String d2 = sdf.format(tdate);
			return d1.equals(d2);
		}

	 /**
	  * 保存数据到数据库
	  * @param list 成功校验的数据
	  */
	 public static  Map<String, String> saveDataEntity(List<String> list,String platform){
			// Returns null on success and an error map on any failure; DataAPI.collected appends
			// that map last.
			Map<String,String> configMap = null;
			Map<String,String> columnTypes = null;
		 	PreparedStatement rst = null;
			Connection con = null;
			boolean autoCommit =true;
			try {
				configMap = getTableConfig().get(platform);
				columnTypes = schemaMaps.get(platform);
				// column holds the JSON keys and tableColumn the matching table columns, in the
				// same order, so the i-th key is bound to placeholder i+1.
				String[] columns = configMap.get("column").split(",");
				String[] tableColumns = configMap.get("tableColumn").split(",");
				String tableName = configMap.get("tableName");
				// An absent tableDefaultColumn setting makes this line throw, and the save then
				// fails as a whole.
				String[] tabs = configMap.get("tableDefaultColumn").split(",");
				String sql = getSaveDataSQL(tableName,tableColumns,tabs);
				con = getConnection(getConfig().get(platform),platform);
				rst = con.prepareStatement(sql);
				// The original mode is kept so it can be restored after commit or rollback.
				autoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
				Debug.print("sql:" + sql);
				Debug.print("columns:" + columns);
				for(String str : list){
					Debug.print("data colum" + str);
					JSONObject json = JSONObject.fromObject(str);
					for(int i=0;i<columns.length;i++){
						Object o =  json.get(columns[i]);
						String value = "";
						if(null!= o){
							value = o.toString();
						}
						if(value.length()>0 ){
							rst.setString(i+1,value);
						}else if("DECIMAL".equals(columnTypes.get(tableColumns[i].toUpperCase()).toUpperCase())){
							rst.setInt(i+1,0);
						}else{
							rst.setString(i+1,null);
						}
					}
					// Every record goes into one batch, and the single commit makes the save
					// all-or-nothing.
					rst.addBatch();
				}
				rst.executeBatch();
				con.commit();
				con.setAutoCommit(autoCommit);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					if(con!=null){
						con.rollback();
						con.setAutoCommit(autoCommit);
					}
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				Map<String,String> map = new HashMap<String, String>();
				// Uses the key all instead of serial because the failure covers the whole list;
				// error_002 makes DataAPI.collected report status 2.
				map.put("all", "");
				map.put("errorCode", "error_002");
				map.put("errorMsg",e.toString());
				return map;
			}finally{
				try {
					if(rst!=null)
						rst.close();
					if(con!=null)
						con.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			return null;
	 }
	 
	 /**
	  * 获得批量保存sql
	  * @param tableName
	  * @param columnNames
	  * @param tabs
	  * @return
	  */
	 protected static String getSaveDataSQL(String tableName,String[] columnNames,String[] tabs){
		// Default columns come first with quoted literal values, then one placeholder per table
		// column; for example, table T, tabs {"STATUS:N"} and columns {"ID","NAME"} give " insert
		// into T (STATUS,ID,NAME) values ('N',?,?)".
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into ").append(tableName).append(" (");
		StringBuffer sb1 = new StringBuffer("");
		StringBuffer sb2 = new StringBuffer();
		for(String dft : tabs){
			String[] s = dft.split(":");
			// An entry without a value after ':' is skipped, because split drops the empty
			// trailing part and leaves one element.
			if(s.length>1){
				sb1.append(",").append(s[0]);
				sb2.append(",'").append(s[1]).append("'");
			}
		}
		for(String name : columnNames){
			sb1.append(",").append(name);
			sb2.append(",?");
		}
		// substring(1) drops the leading comma; if there is no column at all, sb1 is empty and
		// this throws.
		sb.append(sb1.substring(1)).append(") values (").append(sb2.substring(1)).append(")");
		return sb.toString();
	 }

	/**
	 * Writes one summary row for a source and day, holding the number of rows the data table has
	 * for that day. The newest data_date in the summary table, across all sources, must be the day
	 * before date; otherwise nothing is inserted and error_date_001 is returned.
	 */
	public static Map<String,String> colse(String source, Date date, int counts, String platform){
		Map<String, String> map = new HashMap<String, String>();
		// 插入表和插入语句
		String tableName = "eg_interface_process_summary_t";
		String sql = "insert into " + tableName + " (source, data_date , total_cnt ) values (?,?,?)";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Map<String,String> tabMap = null;
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		boolean autoCommit = true;
		try{
			// 获取表配置信息,得到Schema和数据源
			tabMap = getTableConfig().get(platform);

			// 查询上次更新后的时间, 与当前插入时间比较
			StringBuilder sb = new StringBuilder();
			sb.append("SELECT max(data_date) data_date, " +
					"(SELECT count(1) FROM ");
			sb.append(tabMap.get("tableName"));
			sb.append(" t1 WHERE t1.");
			sb.append(tabMap.get("dataDate"));
			sb.append("='");
			// The day is written into the SQL as a yyyy-MM-dd literal rather than bound as a
			// parameter.
			sb.append(sdf.format(date));
			sb.append("'");
			// The source filter and its parameter appear only when col_source is configured, so
			// placeholder 1 exists only then.
			if(null != tabMap.get("col_source")) {
				sb.append(" AND t1.");
				sb.append(tabMap.get("col_source"));
				sb.append("=?");
			}
			sb.append(") counts FROM eg_interface_process_summary_t");

			con = getConnection(getConfig().get(platform),platform);
			autoCommit = con.getAutoCommit();
			con.setAutoCommit(false);
			stat = con.prepareStatement(sb.toString());
			if(null != tabMap.get("col_source")) {
				stat.setString(1, source);
			}
			rs  = stat.executeQuery();
			// With only aggregates in the select list, the query returns exactly one row even when
			// the tables are empty.
			rs.next();
			// max gives NULL on an empty summary table, so the first close is accepted for any
			// day.
			Date day = rs.getDate(1);
			int cou = rs.getInt(2);
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(date);
			rightNow.add(Calendar.DAY_OF_YEAR,-1);
			if(day != null && !compareDate(day,rightNow.getTime())){
				map.put("flag", "false");
				map.put("message","日期不连续，请按照顺序进行关闭。需要关闭日期为：["+sdf.format(day)+"]的数据");
				map.put("messageCode", "error_date_001");
				return map;
			}
			// 插入数据
			stat.close();
			stat = con.prepareStatement(sql);
			stat.setString(1,source);
			stat.setString(2,sdf.format(date));
			stat.setInt(3,cou);
			stat.executeUpdate();
			con.commit();
			con.setAutoCommit(autoCommit);
			map.put("flag", "true");
			map.put("message","数据条数正确，保存："+"{"+ " 日期为["+sdf.format(date)+"]，数据为[" + cou + "]条 }" +" 的记录完成");
			map.put("messageCode", "info_date_001");

		} catch (SQLException e) {
			e.printStackTrace();
			map.put("flag", "false");
			map.put("message", e.getMessage());
			map.put("messageCode", "error_date_004");
		} catch (Exception e) {
			e.printStackTrace();
			map.put("flag","false");
			map.put("message",e.getMessage());
			map.put("messageCode","error_date_003");
		} finally {
			// 关闭结果集
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 关闭声明
			try {
				if (stat != null)
					stat.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// 恢复自动提交并关闭连接
			try {
				if (con != null){
					// Restores the caller's auto-commit mode before the connection is closed.
					con.setAutoCommit(autoCommit);
					con.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return map;
	}
}
