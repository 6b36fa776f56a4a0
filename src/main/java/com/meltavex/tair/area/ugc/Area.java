/*
 * Holds int constants for the ugc group, numbered 28 through 81 with 31 left unassigned. Like the
 * other Area classes it has no state or methods, and every value lies within the 0 to 1023
 * namespace range that TairByteManagerImpl.setCount checks.
 */
package com.meltavex.tair.area.ugc;

/**
 * This class has the same simple name as the socialgraph and xce Area classes. Its values 28 to 67
 * overlap socialgraph numbers that carry different names, so a number taken from one class must
 * not be read as the same entry in another.
 */
public class Area {
  /**
   * Numbering starts at 28 rather than 1. These literals are compile-time constants copied into
   * callers, so renumbering one means recompiling every class that uses it.
   */
  public static final int ATTENTION_SUBSTRIBE               = 28;
  public static final int ATTENTION_SUBSTRIBE_LIST          = 29;
  public static final int VIP_INFO                          = 30;
  /**
   * 32 follows 30 directly; no constant in this class takes 31.
   */
  public static final int USER_BASE                         = 32;
  public static final int FOOTPRINT_PROPS                   = 33;
  public static final int MCS_CLIENT_INFO                   = 34;
  public static final int GAME_CENTER                       = 35;
  public static final int COMMON_GAME_SCORE                 = 36;
  public static final int REAL_TO_ANONYMOUS                 = 37;
  public static final int ANONYMOUS_TO_REAL                 = 38;
  public static final int FIRST_STATUS                      = 39;
  public static final int YP_FOLLOWER                       = 40;
  public static final int YP_FOLLOW                         = 41;
  public static final int YP_RENREN_NOT_FOLLOWED            = 42;
  public static final int YP_WEIBO_NOT_FOLLOWED             = 43;
  public static final int YP_PHONE_NOT_FOLLOWED             = 44;
  public static final int YP_MY_BLACK_LIST                  = 45;
  public static final int YP_BLACK_MY_LIST                  = 46;
  public static final int YP_UNFOLLOW                       = 47;
  public static final int YP_UNFOLLOWED                     = 48;
  public static final int YP_ID_TO_RENREN_ID                = 49;
  public static final int YP_ID_TO_WEIBO_ID                 = 50;
  public static final int YP_ID_TO_PHONE_NO                 = 51;
  public static final int RENREN_ID_TO_YP_ID                = 52;
  public static final int WEIBO_ID_TO_YP_ID                 = 53;
  public static final int PHONE_NO_TO_YP_ID                 = 54;
  public static final int YP_ID_TO_UNFOLLOW                 = 55;
  public static final int YP_Id_TO_TICKET                   = 56;
  public static final int TICKET_TO_YP_ID                   = 57;
  public static final int SESSION_KEY_TO_SECRET_KEY         = 58;
  public static final int PIC_BANG_THEME_PRIVACY            = 59;
  public static final int YP_SECRET_KEY                     = 60;
  public static final int YP_Id_TO_PHONEBOOK_LIST           = 61;
  public static final int YP_USER_INFO                      = 62;
  public static final int YP_VERIFY_CODE                    = 63;
  public static final int ONLINE_EDUCATION                  = 64;
  public static final int YP_WEATHER                        = 65;
  public static final int YP_OP_TOOL                        = 66;
  public static final int YP_FORBIFFEN_USERS                = 67;
  public static final int YP_ID_TO_ALBUM_ID                 = 68;
  public static final int CRM_SESSION_KEY                   = 69;
  public static final int BUDDY_APPLY_DAILY_RECORD          = 70;
  public static final int FRIEND_ALREADY                    = 71;
  public static final int IM_PLATFORM_VALID_CODE            = 72;
  public static final int DISCOVERY_FEED_SIZE               = 73;
  public static final int DISCOVERY_START_ID                = 74;
  public static final int WALTZ_ID_TO_TICKET                = 75;
  public static final int WALTZ_TICKET_TO_ID                = 76;
  public static final int WALTZ_SESSION_KEY_TO_SECRET_KEY   = 77;
  public static final int WALTZ_ID_TO_SECRET_KEY            = 78;
  /**
   * SUBSCRIBE_MANAGER is 79 here but 66 in the socialgraph Area class, so the value a caller sends
   * depends on which class it imports.
   */
  public static final int SUBSCRIBE_MANAGER                 = 79;
  public static final int VISITOR_FEED                      = 80;
  /**
   * 81 is the highest value here. A new constant must take a number not yet listed, such as 82 or
   * the unused 31, so that all numbers stay distinct.
   */
  public static final int MODIFY_USERNAME_RECORD                      = 81;
}
