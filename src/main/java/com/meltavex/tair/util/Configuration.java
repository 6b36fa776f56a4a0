package com.meltavex.tair.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 读取Tair group配置文件
 */
public class Configuration {
	private static final Log log = LogFactory.getLog(Configuration.class);

	/**
	 * The settings file on the classpath; each line is group.masterIp or group.slaveIp, for
	 * example group_2.masterIp=127.0.0.1:5198.
	 */
	public static final String CONFIG_FILE = "tair.properties";

	private Configuration() {
	}

	/**
	 * Reads the settings file again on every call.
	 * 
	 * @return group name to {"masterIp": ..., "slaveIp": ...}
	 */
	public static Map<String, Map<String, String>> initKVData() {
		Map<String, Map<String, String>> groups = new HashMap<String, Map<String, String>>();
		Properties props = new Properties();
		InputStream in = Configuration.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
		if (in == null) {
			log.error("找不到配置文件 " + CONFIG_FILE);
			return groups;
		}
		try {
			props.load(in);
			in.close();
		} catch (IOException e) {
			log.error("读取配置文件失败 " + CONFIG_FILE, e);
		}
		for (String name : props.stringPropertyNames()) {
			int dot = name.lastIndexOf('.');
			if (dot > 0) {
				String group = name.substring(0, dot);
				if (!groups.containsKey(group)) {
					groups.put(group, new HashMap<String, String>());
				}
				groups.get(group).put(name.substring(dot + 1), props.getProperty(name).trim());
			}
		}
		return groups;
	}
}
