package com.ls.db;

import java.io.IOException;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;

/**
 * <pre>
 * sql连接池	管理类
 * 	
 * 	说明: 实现不同连接的呼用
 * </pre>
 */
public class DBConnectionPool{
	
		private static final byte WHEN_EXHAUSTED_FAIL = GenericObjectPool.WHEN_EXHAUSTED_FAIL;

	    private static final int DEFAULT_MAX_ACTIVE = 8;
	    
	    /**
	     * Handed to the pool as its wait in milliseconds. The fail policy does not wait: a borrower
	     * beyond DEFAULT_MAX_ACTIVE gets an exception at once.
	     */
	    private static final int DEFAULT_MAX_WAIT = 2000;
	    
	    /**
	     * Both maps are keyed by the digest of url, username and password, not by platform.
	     * Platforms with identical credentials therefore share one pool.
	     */
	    private static Map<String,PoolingDataSource> dataSources = new HashMap<String, PoolingDataSource>();
	    
	    private static Map<String,ObjectPool> connectionPools = new HashMap<String, ObjectPool>();
	    
		/**
		 *  activate the connections pool  
		 * @param driver
		 * @param url
		 * @param username
		 * @param password
		 * @return PoolingDataSource
		 * @throws IOException
		 */
		@SuppressWarnings({  "unused","rawtypes"})  
	    private static PoolingDataSource init(String driver, String url,String username, String password,String digest) throws IOException{  
	        // 装入加载器并注册它   		  
	        try {
				// A missing driver class is only printed. The failure then surfaces when a
				// connection is requested.
				Class.forName(driver);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}  
	        						
		    PoolableConnectionFactory poolableConnectionFactory = null;  
		    
		    ConnectionFactory connectionFactory = new DriverManagerConnectionFactory(url,username,password);  
		    // 工厂在下面创建时会把自己注册到连接池中
		    ObjectPool connectionPool = new GenericObjectPool(poolableConnectionFactory,DEFAULT_MAX_ACTIVE,WHEN_EXHAUSTED_FAIL,DEFAULT_MAX_WAIT);  
		    // The last two flags give new connections read-only off and autocommit on.
		    poolableConnectionFactory = new PoolableConnectionFactory(connectionFactory, connectionPool, null, null, null, false, true);  
		    PoolingDataSource dataSource = new PoolingDataSource(connectionPool);  
			connectionPools.put(digest, connectionPool);
			dataSources.put(digest, dataSource);
		    return dataSource ;
		}  

	   /**
	    * get one connection from the pool
	    * @return Connection
	    */ 
		public static Connection getConn(String platform) throws Exception{
			// The config is found by the upper-cased platform name. The pool is found by its
			// digest, and init stores it under that same digest, so the next call reuses it.
			Map<String, String> m = DBHelper.getConfig().get(platform);
			String md5 = m.get("digest");
			PoolingDataSource ds = dataSources.get(md5);
			if(ds==null){
				ds = init(m.get("driver"), m.get("url"), m.get("username"), m.get("password"), md5);
			}
		    // Closing the returned connection hands it back to the pool.
		    return ds.getConnection();  
		}  
		
		/**
		 * clean all  connections in  the pool
		 */
		public static void clear(String digest){
			try {
				// Pools are stored under the config digest, so this key must be that digest. An
				// unknown key throws NullPointerException, which is caught and printed.
				connectionPools.get(digest).clear();
			} catch (UnsupportedOperationException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * close all connection in the pool
		 *
		 */
		public static void shutdown(String digest){
			try {
				// Same keying as clear: pass the digest. Errors are printed, not rethrown.
				connectionPools.get(digest).close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
}
