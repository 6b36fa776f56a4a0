/*
 * Holds named int constants for the social-graph group, with no state or methods beyond these
 * compile-time values. Every value lies between 1 and 67, inside the 0 to 1023 namespace range
 * that TairByteManagerImpl.setCount accepts, and no two constants share a number.
 */
package com.meltavex.tair.area.socialgraph;

/**
 * Three packages (socialgraph, ugc, xce) each declare a class named Area, so code that uses more
 * than one must qualify it by package. The values 1 to 23 also appear in the xce class, and 28 to
 * 67 in the ugc class, under other names.
 */
public class Area {
  /**
   * These are static final ints set from literals, so they are compile-time constants that Java
   * copies into calling classes; changing a value means recompiling every class that uses it.
   */
  public static final int FRIEND_CLUSTER                    = 1;
  public static final int FFUCR                             = 2;
  public static final int RCD_FRIEND_BR                     = 3;
  public static final int RCD                               = 4;
  public static final int PHOTO_RCD                         = 5;
  public static final int RCD_TEL_PAIR                      = 6;
  public static final int RCD_COMU                          = 7;
  public static final int EXTENDED_APPLYID                  = 8;
  public static final int COMMON                            = 9;
  /**
   * No constant here takes 10, and further down 24 and 26 are also unassigned; a new constant must
   * take a number not already listed so that two names never share one value.
   */
  public static final int USER_PHOTO_STATS                  = 11;
  public static final int FOFLR                             = 12;
  public static final int MOBILEID_2_CONTACT                = 13;
  public static final int MOBILETEL_2_UPLOADER              = 14;
  public static final int MOBILETEL_2_ID                    = 15;
  public static final int MOBILEID_2_TEL                    = 16;
  public static final int MOBILENAME_2_IDS                  = 17;
  public static final int WORKPLACE_2_ID                    = 18;
  public static final int UNIVERSITY_2_ID                   = 19;
  public static final int HIGHSCHOOL_2_ID                   = 20;
  public static final int JUNIORSCHOOL_2_ID                 = 21;
  public static final int HOMECITY_2_ID                     = 22;
  public static final int BIRTHDAY_2_ID                     = 23;
  public static final int RCD_PAGECF                        = 25;
  public static final int UNIVHIGH_2_ID                     = 27;
  public static final int REALTIME_FEATURE                  = 28;
  public static final int RCD_MESSAGE_BAR                   = 29;
  public static final int BLOCK_ID                          = 30;
  public static final int USER_COMMUNITY                    = 31;
  public static final int SPECIAL_FOCUS                     = 32;
  public static final int LOCATION_VISIBLE                  = 33;
  public static final int FRIEND_RECOMMEND                  = 34;
  public static final int MOBILE_TEL_2_ID_BY_NAME			= 35;
  public static final int LBS_FRIEND_RECOMMEND              = 36;
  public static final int MOBILE_LOGIN_COUNT              	= 37;
  public static final int USER_LOCATIONS              		= 38;
  public static final int REVERSE_REC_FEED					= 39;
  public static final int USER_COMMUNITY_JUDGE				= 40;
  public static final int USER_FRIEND_COMMUNITY				= 41;
  public static final int ACCEPT_PROBABILITY                = 42;
  public static final int FRIEND_WHITE_LIST                 = 43;
  public static final int LBS_GROUP_RCD                     = 44;
  public static final int FRIEND_RANK                       = 45;
  public static final int FRIEND_LAYER                      = 46;
  public static final int LBS_GROUP_RCD_TEST                = 47;
  public static final int RENREN_HEADLINE                   = 48;
  public static final int ADDRESS_BOOK                      = 49;
  public static final int RECOMMENDATION_C2C_FRIEND_BR      = 50;
  public static final int FU_ADDRESS_BOOK                   = 51;
  public static final int OFFER_FRIENDS                     = 52;
  public static final int RCD_TRIANGLE_RANK                 = 53;
  public static final int REGISTRY_RECOMMENDATION           = 54;
  public static final int RCD_CONTACTS                      = 55;
  public static final int SG_3G_FRIEND_FEED                 = 56;
  public static final int SG_WEB_FRIEND_FEED                = 57;
  public static final int SG_3G_FRIEND_FEED_BLOCKED         = 58;
  public static final int SG_USER_CLIENT_VERSION            = 59;
  public static final int SG_USER_FIRST_REFRESH_FEED        = 60;
  public static final int UG_DISCOVERY_UGC_RCD              = 61;
  public static final int SG_POPULAR_FEED                   = 62;
  public static final int F2F_FOLLOW_RCD_RANK               = 63;
  public static final int SG_WEIBO_FRIEND_RECOMMAND         = 64;
  public static final int SG_REMOVE_FOLLOW_ID               = 65;
  /**
   * SUBSCRIBE_MANAGER is 79 in the ugc Area class, so the name alone does not fix the number; a
   * caller gets whichever value its import supplies.
   */
  public static final int SUBSCRIBE_MANAGER                 = 66;
  public static final int UG_DISCOVERY_UGC_PAST             = 67;
}
