/*
 * Gathers the integer namespace numbers for misc business data in one class, each a public static
 * final int used as the namespace argument of the manager's calls. Values run from 0 to 27 and
 * then from 30 to 170 without gaps or repeats; 28 and 29 are the values of the like Area
 * constants.
 */
package com.meltavex.tair.area.misc;

/**
 * misc相关业务的 namespace 集中管理
 *
 */
public class Area {

    /**
     * Holds 0, the lowest value in the class; every other constant is positive, so this namespace
     * stays apart from the business data.
     */
    public static final int ONLY_FOR_TEST = 0;


    /**
     * Each constant is passed as the int namespace of a call, e.g. getByTimeout(Area.MULTI_PIC,
     * key, timeout) reads key from namespace 3; two constants with one value would read and write
     * the same key space.
     */
    public static final int BELONG_GROUP = 1;
    public static final int GROUP_FEED_COUNT = 2;
    public static final int MULTI_PIC = 3;

    // ===================== begin =====================
    // NS-4 to NS-6
    public static final int BLOCK_CLIENT_RCD = 4;
    public static final int STATUS_WITH = 5;
    public static final int LEFT_MENU = 6;
    public static final int LOGIN_IP_DETECT = 7;
    // ===================== end =====================

    // ===================== begin =====================
    // 私密群组数据存储
    public static final int PRIVACY_GROUP = 8; // [user-id] --> [list of group id]
    /**
     * Namespaces 8 and 10 hold the two directions of one relation, user to groups and group to
     * members, so the lists should agree: a user in a group's member list should have that group
     * in their own list.
     */
    public static final int PRIVACY_GROUP_INFO = 9; // [group-id] --> [group info]
    public static final int PRIVACY_GROUP_MEMBER = 10; // [group-id] --> [list of uerid]
    public static final int PRIVACY_GROUP_HISTORY = 11; // [tier-num] --> [list of history-data]
    public static final int PRIVACY_GROUP_TRACER = 12; // [tracer-data] --> null
    /**
     * Only one fixed key lives in this namespace, and its value is the last id used, so a stored
     * 41 means 41 is already taken.
     */
    public static final int PRIVACY_GROUP_ID_GENERATER = 13; // [ "privacy-group-id-generater-key" ] --> [ last-used-id ]
    public static final int PRIVACY_GROUP_CREATE_COUNTER = 14; // [ create-group-count-key ] --> [int count]
    /**
     * Same key and value shape as PRIVACY_GROUP_HISTORY but a separate namespace, 15 instead of
     * 11, so entries written here are not visible through namespace 11.
     */
    public static final int PRIVACY_GROUP_HISTORY_TEMP = 15; // [tier-num] --> [list of history-data]

    // ===================== end =====================


    public static final int GAO_KAO = 16;
    public static final int PUSH_USER_FEEDSET = 17;
    public static final int COMMEND_GAME = 18;
    public static final int GAO_ZHAO = 19;
    public static final int BUDDY_APPLY_SOURCE = 20;
    public static final int BUDDY_APPLY_COUNTER = 21;
    public static final int BUDDY_APPLY_GROUP = 22;
    public static final int FIRST_INTO_TIMELINE = 23;
    public static final int JOURNEY_VIEW_COUNT = 24;
    public static final int JOURNEY_VIEW_LIST = 25;
    public static final int LEFT_MENU_NEW_APP_GAME = 26;
    public static final int WEB_USER_SETTING = 27;
    /**
     * The sequence jumps from 27 to 30 here; 28 and 29 are LIKE_COUNT and LIKE_UID_LIST in the
     * like Area class, so misc and like share no value.
     */
    public static final int SHARE_ALLCMT_TOP = 30;
    public static final int COMMEND_TARGET = 31;
    public static final int NAME_CARD = 32;
    public static final int COUNT_360_BROWSER = 33;
    public static final int MCS_SECRET_KEY = 34;
    public static final int MCS_SESSION_KEY = 35;
    public static final int MCS_CLIENT_UPDATE = 36;
    public static final int MCS_NEWS = 37;
    public static final int MCS_PUSH_NEWS = 38;
    public static final int APP_CENTER_AD = 39;
    public static final int LBS_GROUP = 40;
    public static final int UGC_STIMULATE = 41;
    public static final int MCS_UPLOAD_PHOTO = 42;
    public static final int APP_ONLINE_USER = 43;
    public static final int FEED_USER_FEATURE = 44;
    public static final int MCS_CONFIG = 45;
    public static final int APP_USED_ADD_NOTICE = 46;
    public static final int MINI_GROUP = 47;
    public static final int PAGE_FANS_MONITOR = 48;
    public static final int YUJIAN = 49;
    public static final int MOBILE_APP_CENTER = 50;
    public static final int STATUS_WALL = 51;
    public static final int COMMENTARY_ID_LIST = 52;
    public static final int COMMENTARY_BUDDY_LIST = 53;
    public static final int FOLLOW_COUNT = 54;
    public static final int WEB_PAGE_LAYER = 55;
    public static final int MAINPROJECT_COMMENTARY = 56;
    public static final int COMMONLATFORM_VERIFICATION = 57;
    public static final int WEB_PAGER_STATUS = 58;
    public static final int STATUS_EMOJI = 59;
    /* 被归档用户的feed维护 */
    public static final int INACTIVE_USER_FEED = 60;
    public static final int V7_FRIENDS_GROUP = 61;
    public static final int MOBILE_APP_CENTER_USER_NEWS = 62;
    public static final int YOU_TUI_CLIENT = 63;
    public static final int USER_CLIENT_GAME = 64;

    // 我的照片那边每天一次随机提取过去每年的今日的图片的功能，会用到
    public static final int PHOTO_TODAY_IN_HISTORY = 65;

    public static final int AD_BIZ_UID = 66;

    public static final int SWITCH_ON_OFF = 67;
    // 存放公众人物以及公众账号信息
    public static final int PUBLIC_ACCOUNT = 68;
    public static final int RENREN_2014 = 69;

    //用于云麻和隐私黑名单使用
    public static final int USER_SAFE_BIND_INFO = 70;

    public static final int COMMENTARY_COUNT = 71;

    public static final int PLATFORM_MOBILE_APP = 72;

    public static final int PURIFY_FEED_GUIDE = 73;

    public static final int UPLOAD_UNIQUE_PHOTO = 74;

    public static final int LOTTERY_COUNT = 75;

    /**
     * 视频新闻中间态转换
     */
    public static final int SHORTVIDEO_TRANSFORM = 76;

    /**
     * 二维码生成项目
     */
    public static final int PROFILE_QR_CODE = 77;

    /**
     * 小视频 新
     */
    public static final int SHORTVIDEO_SHORTVIDEO = 78;

    /**
     * 定向投放信息流
     */
    public static final int MAINPROJECT_RIGHT_TAB = 79;

    /**
     * 视频新闻新 覆盖人数
     */
    public static final int SHORTVIDEO_COUNT = 80;

    /**
     * 视频新闻新 用户视频列表
     */
    public static final int SHORTVIDEO_USER = 81;

    /**
     * feed打分用kv空间
     */
    public static final int FEED_SORT_SOLUTION = 82;

    /**
     * 7.0引导业务
     */
    public static final int V7_GUIDANCE = 83;

    /**
     * 约么
     */
    public static final int MEETION_APP = 84;

    /**
     * iOS评论弹窗
     */
    public static final int IOS_COMMENT_POPUP = 85;

    public static final int EMOTION_GUIDE = 86;

    public static final int BAIKE_GAME = 87;

    /** NINI展示搜索联系人使用 */
    public static final int NINI_ID_TO_PHONEBOOK_LIST = 88;

    /** NINI 手机号查询尼尼ID的ns **/
    public static final int NINI_PHONENUM_TO_IDS = 89;

    /**
     * Maps the opposite way from NINI_ID_TO_RENREN_ID at 98; the two are separate namespaces, so a
     * pair written in one direction is not found by reading the other.
     */
    public static final int RENREN_ID_TO_NINI_ID = 90;

    public static final int NINI_ID_TO_FRIEND_IDS = 91;
    public static final int NINI_ID_TO_PHONEBOOK_FOLLOWED = 92;
    public static final int NINI_ID_TO_PHONEBOOK_FOLLOWER = 93;
    public static final int NINI_ID_TO_PHONEBOOK_FRIEND = 94;
    public static final int NINI_ID_TO_RENREN_FRIENDS = 95;
    public static final int NINI_ID_TO_FRIEND_OF_FRIEND = 96;

    public static final int NINI_ID_TO_PHONE_NUM = 97;

    public static final int NINI_ID_TO_RENREN_ID = 98;
    public static final int NINI_ID_TO_TICKET = 99;
    /**
     * Pairs with NINI_ID_TO_TICKET at 99 as the opposite direction; the two are separate
     * namespaces, so a value stored in one is not readable through the other.
     */
    public static final int NINI_TICKET_TO_ID = 100;

    public static final int NINI_SESSION_KEY_TO_SECRET_KEY = 101;
    public static final int NINI_FEED_CONTENT = 102;
    public static final int NINI_COMMENT_CONTENT = 103;
    public static final int NINI_FORBIDDEN_ID = 104;
    public static final int NINI_ID_RENREN_INVITED_LIST = 105;
    public static final int NINI_VERIFY_CODE = 106;

    public static final int NINI_SIG_IDENTIFY = 107;

    public static final int NINI_USER_STATE = 108;

    public static final int SECURITY_UNBOUND_MOBILE = 109;

    public static final int NINI_ID_TO_WEIBO = 110;
    public static final int NINI_ID_TO_COUNT = 111;
    /** weibo id to ninini id*/
    public static final int WEIBO_ID_TO_NINI = 112;
    public static final int NINI_PUSH_LIKE_FEED = 113;
    public static final int NINI_PUSH_LIKE_COMMENT = 114;
    public static final int NINI_ID_TO_WEIBO_FOF = 115;
    public static final int NINI_ID_TO_PHONE_FOF = 116;
    public static final int NINI_ID_TO_RR_FOF = 117;
    public static final int NINI_ID_TO_WEIBO_FRIEND = 118;
    /**
     * WEIBO_ID_TO_NINI at 112 and WEIBO_ID_TO_NINI_ID at 119 have near-identical names but
     * distinct values, as do NINI_ID_TO_WEIBO at 110 and NINI_ID_TO_WEIBO_ID at 120; picking the
     * wrong one reads a different key space.
     */
    public static final int WEIBO_ID_TO_NINI_ID = 119;
    public static final int NINI_ID_TO_WEIBO_ID = 120;
    public static final int NINI_ID_TO_WEIBO_FOLLOWED = 121;
    public static final int NINI_ID_TO_WEIBO_FOLLOWER = 122;
    public static final int NINI_FEED_FLOOR_NUM = 123;
    public static final int XINSHI_APP = 124;
    public static final int PHOTO_WHITE_LIST = 125;
    public static final int NINI_ID_TO_LBS = 126;
    public static final int NINI_USER_REMOVE_CONTENT = 127;
    public static final int NINI_SCHOOL = 128;
    public static final int NINI_TO_RENREN_SHARE_DATA = 129;
    public static final int NINI_ID_TO_VERSION = 130;

    public static final int NINI_ID_TO_INBOX_META = 131;

    /**
     * The phone, renren and weibo friend counts take 132 to 134 back to back, apart from the
     * friend lists at 94, 95 and 118, so a list and its count live in different namespaces.
     */
    public static final int NINI_ID_TO_PHONE_FRIEND_COUNT = 132;
    public static final int NINI_ID_TO_RENREN_FRIEND_COUNT = 133;
    public static final int NINI_ID_TO_WEIBO_FRIEND_COUNT = 134;
    public static final int NINI_ID_TO_NOTIFY_META = 135;
    /** renren帅客黑名单相关 */
    public static final int PILLAR_USER_BLACKLIST = 136;
    public static final int NINI_ID_TO_RANK_TIME = 137;
    public static final int COMMENTARY_MESSAGE_FLAG = 138;


    /**
     * 2014明星注册 用于用户内推记录
     */
    public static final int RENREN_2014_INTRO = 139;

    /** 定位帖的位置与feedId的映射 */
    public static final int NINI_LOCATION_TO_FEED_ID_LIST = 140;

    /** 定位帖的位置与id的映射 */
    public static final int NINI_LOCATION_TO_ID_LIST = 141;

    /** ninini的用户位置缓存 */
    public static final int NINI_ID_TO_LOCATION = 142;
    public static final int FEED_COMMENT_TO_LIKES = 143;
    //发现圈子用户关注
    public static final int NINI_CIRCLE_FOLLOWER= 144;
    //官方/牛牛用户圈子
    public static final int NINI_CIRCLE_CIRCLE_USER= 145;
    //官方/牛牛用户情况
    public static final int NINI_CIRCLE_USER_INFO= 146;
    /** 发现用户关注人数 */
    public static final int NINI_ID_TO_FRIENDS_COUNT = 147;
    //个人中心 帖子信息
    public static final int NINI_FEED_INFO = 148;
    //个人中心 用户信息
    public static final int NINI_FEED_USER_INFO = 149;
    //帖子-圈子对应关系
    public static final int NINI_FEED_TO_CIRCLE = 150;
    //圈子关注人数
    public static final int NINI_CIRCLE_FOLLOWER_COUNT = 151;
    //个人中心用户帖子排序
    public static final int NINI_FEED_RANKING = 152;
    /** 消息推送类型 */
    public static final int NINI_NOTIFY_TYPE = 153;

    public static final int LEAGUE = 154;

    /** ninini 记录帖子组的浏览次数*/
    public static final int NINI_SESSION_ID_TO_VIEWCOUNT = 155;
    /** ninini 将帖子组的shortUrl与sessionId作映射关系*/
    public static final int NINI_SESSIONID_TO_SHORT_URL = 156;
    /** ninini 记录帖子组的长度与图片url数组 */
    public static final int NINI_ID_TO_NINI_INFO = 157;
    /** ninini 随机匹配-用户相关的信息 */
    public static final int NINI_RANDOM_MATCH = 158;
    /** ninini 记录用户性别*/
    public static final int NINI_ID_TO_USER_GENDER = 159;
    /** ninini 用户的兼容客户端信息*/
    public static final int NINI_USER_ID_TO_CLIENT_INFO = 160;
    /** ninini 向校园手机号发送短信*/
    public static final int NINI_SEND_SMS = 161;
    /** ninini 邀请聊天信息*/
    public static final int NINI_INVITE_CHAT_COUNT = 162;
    /** renren-club 活动信息*/
    public static final int CLUB_ACTIVITIES = 163;
    /** 分期 信息*/
    public static final int FENQI = 164;
    //v7推荐广告
    public static final int V7_REC_ADS = 165;

    public static final int CLIENT_RECALL = 166;
    /**
     * 懵懵达 ns
     */
    public static final int MENGMENGDA = 167;

    /** 申请加好友历史记录 */
    public static final int BUDDY_APPLY_HISTORY = 168;

    /** 新手任务需要使用的配置*/
    public static final int CLIENT_ROOKIE_MISSION = 169;

    /** 用户更换手机号后收到的强制push */
    public static final int CLIENT_PHONE_BIND_NOTICE = 170;
}
