/*
 * Holds int constants for the xce group, numbered one after another from 1 to 23 with no gaps or
 * repeats, and no state or methods.
 */
package com.meltavex.tair.area.xce;

/**
 * The values 1 to 23 match socialgraph Area numbers that carry different names. A caller using
 * both classes must qualify each by package and keep every number with its own class.
 */
public class Area {
  public static final int NETWORK                           = 1; 
  public static final int INCRID                            = 2;
  public static final int USER_LOGIN_DETAIL                 = 3;
  public static final int USER_LONGEST_CONTINUE_DAY         = 4;
  public static final int LOGIN_CARD_COUNT                  = 5;
  public static final int FOOTPRINT_VIEW                    = 6;
  public static final int FOOTPRINT_VISIT                   = 7;
  public static final int FOOTPRINT_HOME                    = 8; 
  public static final int FOOTPRINT_LOVE                    = 9;
  public static final int FOOTPRINT_COUNT                   = 10;
  public static final int FOOTPRINT_FACADE_VISITOR          = 11;      
  public static final int FOOTPRINT_FACADE_INTERVIEWEE      = 12;
  public static final int USER_CONFIG                       = 13;
  public static final int HOME_FOOTPRINT_COUNT_LIMIT        = 14;      
  public static final int FOOTPRINT_APP                     = 15;      
  public static final int FOOTPRINT_BLOG                    = 16;      
  public static final int FRIENDS_RECENT_PHOTO              = 17;      
  public static final int FOOTPRINT_LOVER                   = 18;      
  public static final int XCE_VID                           = 19;      
  public static final int XCE_RID                           = 20;
  public static final int USER_TIME                         = 21;
  public static final int USER_CONTACT                      = 22;
  /**
   * 23 is the highest value, so a new entry at 24 keeps the run unbroken.
   */
  public static final int MENU                              = 23;
}
