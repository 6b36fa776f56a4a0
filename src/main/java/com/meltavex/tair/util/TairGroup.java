package com.meltavex.tair.util;

/**
 * Tair group名称常量
 * 
 */
public class TairGroup {
	/**
	 * 社交图谱
	 */
	public static final String SOCIAL_GRAPH = "group_1";
	/**
	 * MISC
	 */
	public static final String MISC = "group_2";
	/**
	 * XCE
	 */
	public static final String XCE = "group_3";
	/**
	 * LIKE
	 */
	public static final String LIKE = "group_4";
	/**
	 * UGC
	 */
	public static final String UGC = "group_5";
	/**
	 * FEATURE
	 */
	public static final String FEATURE = "group_6";
}
