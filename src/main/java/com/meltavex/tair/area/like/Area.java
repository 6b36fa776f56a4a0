/*
 * Holds the namespace numbers for like data: 28 and 29.
 */
package com.meltavex.tair.area.like;

public class Area {

    /** 项目-like namespace **/
    public static final int LIKE_COUNT = 28;
    public static final int LIKE_UID_LIST = 29;

}
