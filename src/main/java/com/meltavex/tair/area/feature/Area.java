/*
 * Holds the namespace numbers for the campus feature data as public static final ints, numbered 1
 * through 23 with no gaps or repeats.
 */
package com.meltavex.tair.area.feature;

/**
 * 配置areaNamespace值
 * 
 * 
 */
public class Area {
    /**
     * Each value is passed unchanged as the int namespace of a manager call, so two constants
     * sharing a number would read and write the same key space.
     */
    public static final int CAMPUS_SINGLE_POST = 1;
    public static final int CAMPUS_POST_LIST = 2;
    public static final int CAMPUS_POSTS = 3;
    public static final int CAMPUS_VIEW_COUNT = 4;
    public static final int CAMPUS_PHOTO_LIST = 5;
    public static final int CAMPUS_SINGLE_PIC_POST = 6;
    public static final int CAMPUS_PIC_POST_LIST = 7;
    public static final int CAMPUS_TOP_POST_COUNT = 8;
    public static final int CAMPUS_BANNED_TO_POST_LIST = 9;
    public static final int CAMPUS_SUCCESSIVE_LOGIN_LIST = 10;
    public static final int CAMPUS_POST_REPLY = 11;
    public static final int CAMPUS_SCHOOL = 12;
    public static final int CAMPUS_HOT_POSTS = 13;
    public static final int CAMPUS_ANOMYMOUS_USER_SECTION = 14;
    public static final int CAMPUS_TOP_POST_IDS = 15;
    public static final int CAMPUS_MODULE_POSTS_COUNT = 16;
    public static final int CAMPUS_SCHOOL_POSTS_COUNT = 17;
    public static final int CAMPUS_LOGINED_OR_NOT = 18;
    public static final int CAMPUS_TOP_PIC_POST = 19;
    public static final int ASO = 20;
    public static final int CAMPUS_TOP_POSTS_NOTICE = 21;

    /**
     * Numbering continues at 22 after the blank line, keeping the run unbroken up to 23.
     */
    public static final int CAMPUS_AUTO_CREATED_ANONYMITY = 22;
    public static final int CAMPUS_EXCELLENT = 23;
}
