/*
 * Holds the server endpoint addresses as string constants, each built by joining the base address
 * and a path; endpoints in the debris group put DEBRIS_PATH between the two. Other classes read
 * these fields directly, and nothing here sends a request. Every field is a compile-time constant,
 * so javac copies its value into each class that uses it, and changing BASE_URL or a path takes
 * effect only once those callers are recompiled too.
 */
package ahd.com.yqb.constants;

/**
 * All members are public static final and the class holds no state. Callers append query strings
 * themselves, except where a constant already ends in a question mark or already carries
 * parameters.
 */
public class Constants {
    //远程服务器 地址和端口
    public static final String BASE_URL = "https://www.service.example";
    /**
     * PORT is not part of BASE_URL or of any URL built here, so changing it alone changes no
     * endpoint address.
     */
    public static final int PORT = 80;
    //登录
    public static final String GET_LOGIN_CODE = BASE_URL+"/getLoginCode";
    //注册
    public static final String REGISTER = BASE_URL + "/register";
    /**
     * For example, GET_USER_INFO is BASE_URL followed by /getUserInfo; each plain endpoint follows
     * the same base-plus-path pattern, with no trailing slash.
     */
    public static final String GET_USER_INFO = BASE_URL+"/getUserInfo";
    public static final String UPDATE = BASE_URL+"/update";
    public static final String GET_USER_FRIEND_LIST = BASE_URL+"/getUserFriendList";
    public static final String GET_SEARCH_USER = BASE_URL+"/getSearchUser";
    public static final String GET_RECOMMEND_USER = BASE_URL+"/getRecommendUser";
    public static final String GET_NEARBY_USER = BASE_URL+"/getNearBydUser";
    public static final String ADD_USER_FRIEND = BASE_URL+"/addUserFriend";
    public static final String ADD_CHAT_INFO = BASE_URL+"/addChatInfo";
    public static final String GET_CHAT_RECORD = BASE_URL+"/getChatRecord";
    public static final String GET_CHAT_RECORD_LIST = BASE_URL+"/getChatRecordList";
    public static final String TREASURE_HUNT = BASE_URL+"/treasureHunt";
    public static final String TREASURE_HUNT_INFO = BASE_URL+"/treasureHuntInfo";
    public static final String USER_RECEIVE = BASE_URL+"/userReceive";
    public static final String GET_SELL_ARTICLE_LIST = BASE_URL+"/getSellArticleList";
    public static final String BUY_ARTICLE = BASE_URL + "/buyArticle";
    public static final String GET_USER_OFFLINE_BOX = BASE_URL+"/getUserOffLineBox";
    public static final String PLAY_EVENT_ADVERT = BASE_URL+"/playEventAdvert";
    public static final String GET_USER_WELFARE_LIST = BASE_URL+"/getUserWelfareList";
    public static final String SHOW_USER_WEALTH = BASE_URL+"/showUserWealth";
    public static final String SET_USER_TRADE_INFO = BASE_URL+"/setUserTradeInfo";
    public static final String SET_TRADE_PASSWORD = BASE_URL+"/setTradePassword";
    public static final String GET_TRADE_INFO_LIST = BASE_URL+"/getTradeInfoList";
    public static final String DEL_TRADE_INFO = BASE_URL+"/delTradeInfo";
    public static final String GET_LOCK_GOLD = BASE_URL+"/getLockGold";
    public static final String GET_HELP_TEXT = BASE_URL+"/getHelpText";
    public static final String SHARE_DOC = BASE_URL+"/shareDoc";
    public static final String FEEDBACK = BASE_URL+"/feedback";
    public static final String FEEDBACK_UPLOAD = BASE_URL+"/feedbackUpload";
    public static final String CUSTOMER_SERVICE = BASE_URL+"/customer";
    public static final String GET_USER_INVITE_CODE = BASE_URL+"/getUserInviteCode";
    public static final String USER_WELFARE_LIST_TASK = BASE_URL + "/userWelfareListTask";
    public static final String ACTION_WELFARE = BASE_URL +"/actionWelfare";
    public static final String USER_WELFARE_RECEIVE = BASE_URL+"/userWelfareReceive";
    public static final String CHECK_OUT = BASE_URL+"/checkOut";
    public static final String USER_CASH_OUT = BASE_URL+"/userCashOut";
    public static final String GET_USER_CASH_OUT_LIST = BASE_URL+"/getUserCashOutList";
    public static final String GET_TOTAL_CONTENT = BASE_URL+"/getTotalContent";
    public static final String GET_USER_TOTAL_GOLD_INFO = BASE_URL+"/getUserTotalGoldInfo";  //历史累计
    public static final String GET_USER_UNLOCK_GOLD_INFO = BASE_URL+"/getUserUnlockGoldInfo"; //已解锁
    public static final String GET_USER_GOLD_VALUE_INFO = BASE_URL+"/getUserGoldValueInfo";
    public static final String GET_APP_VERSION = BASE_URL+"/getAppVersion";
    /**
     * Ends with a slash, so a trailing segment can be appended without adding a separator.
     */
    public static final String APP_DOWNLOAD_URL = BASE_URL+"/appDownload/";
    public static final String REPLY_PROBLEM = BASE_URL+"/replyProblem";
    public static final String GET_USER_REWARD = BASE_URL+"/getUserReward";
    public static final String PROCEED = BASE_URL+"/proceed";
    public static final String GET_QUESTION_CATE = BASE_URL + "/getQuestionCate";
    /**
     * Not combined into any URL in this class, because every endpoint here starts from BASE_URL.
     */
    public static final String SERVER_IP = "192.168.1.11";

    /**
     * Group prefix placed between BASE_URL and the endpoint name: GET_DEBRIS_IMAGE is BASE_URL +
     * /debris + /getDebrisImage. The prefix starts with a slash and has none at the end, so each
     * path that follows it must begin with a slash.
     */
    public static final String DEBRIS_PATH = "/debris";
    public static final String GET_DEBRIS_IMAGE =  BASE_URL+DEBRIS_PATH+"/getDebrisImage";
    public static final String UPDATE_USER_RESTART = BASE_URL +DEBRIS_PATH+"/updateUserRestart";
    /**
     * Sits directly under BASE_URL, not under DEBRIS_PATH, although it is declared among the
     * debris endpoints.
     */
    public static final String CHECK_VERSION =  BASE_URL +"/check_version5/check";
    public static final String GET_LOTTERY_ARTICLES = BASE_URL +DEBRIS_PATH+"/getLotteryArticles" ;
    public static final String USER_LOTTERY= BASE_URL +DEBRIS_PATH+"/userLottery" ;
    public static final String SHARE_USER_LIVELY = BASE_URL +DEBRIS_PATH+"/shareUserLively" ;
    public static final String GET_USER_LIVELY = BASE_URL +DEBRIS_PATH+"/getUserLively";
    public static final String TIMING_WINNING = BASE_URL + DEBRIS_PATH + "/timingWinning";
    public static final String GET_TIMING_WINNING_RECORD = BASE_URL + DEBRIS_PATH + "/getTimingWinningRecord";
    public static final String CHECK_USER_WINNING = BASE_URL +DEBRIS_PATH+"/checkUserWinning";
    public static final String USER_PARTAKE_LOTTERY = BASE_URL+DEBRIS_PATH+"/userPartakeLottery";
    /**
     * REPLY_PROBLEM_DRILL and DEBRIS_REPLY_PROBLEM_DRILL share their last segment but have
     * different prefixes, so they reach different paths; PROCEED and DEBRIS_PROCEED work the same
     * way.
     */
    public static final String REPLY_PROBLEM_DRILL = BASE_URL+"/replyProblemDrill";
    /**
     * Ends with a question mark and carries no parameters; a caller appends one of the two
     * parameter strings below, so GET_TIPS_URL + TIPS_WELFARE_PARAMS gives BASE_URL +
     * /getTips?tips=welfare&os=android.
     */
    public static final String GET_TIPS_URL = BASE_URL +"/getTips?";
    /**
     * Query strings with no leading question mark or ampersand, meant to follow GET_TIPS_URL
     * directly.
     */
    public static final String TIPS_WELFARE_PARAMS = "tips=welfare&os=android";
    public static final String TIPS_ANSWER_PARAMS = "tips=answer&os=android";
    /**
     * Already includes its query string, so further parameters must be added with an ampersand,
     * not a question mark.
     */
    public static final String GET_ANSWER = BASE_URL +"/getAnswer?os=android";
    public static final String GET_USER_RESTART_NUMBER = BASE_URL+"/getUserRestartNumber";
    public static final String ADD_USER_DEVICE_INFO = BASE_URL+"/addUserDeviceInfo";
    public static final String CHECK_USER_INFO_INTACT = BASE_URL+"/checkUserInfoIntact";
    public static final String ADD_REG_USER_GOLD = BASE_URL+"/addRegUserGold";
    public static final String GET_ANDROID_LOG = BASE_URL+"/getAndroidLog";
    public static final String GET_ARTICLES_BANNER = BASE_URL +DEBRIS_PATH+"/getArticlesBanner";
    public static final String GET_USER_CARD = BASE_URL +DEBRIS_PATH+"/getUserCard";
    public static final String USER_CARD_SYNTHETIZE = BASE_URL +DEBRIS_PATH+"/userCardSynthetize";
    public static final String GET_ROLL_A_NOTICE = BASE_URL +DEBRIS_PATH+"/getRollANotice";
    public static final String GET_BOX = BASE_URL +DEBRIS_PATH+"/getBox";
    public static final String REPLY_PROBLEM_TO_DEBRIS = BASE_URL +DEBRIS_PATH+"/replyProblemToDebris";
    public static final String DEBRIS_REPLY_PROBLEM_DRILL = BASE_URL +DEBRIS_PATH+"/replyProblemDrill";
    public static final String ADD_USER_ARTICLE_BOX = BASE_URL +DEBRIS_PATH+"/addUserArticleBox";
    public static final String DEBRIS_PROCEED = BASE_URL +DEBRIS_PATH+"/proceed";
    public static final String GET_ARTICLES_LIST = BASE_URL +DEBRIS_PATH+"/getArticlesList";
    public static final String GET_USER_DEBRIS_LIST = BASE_URL+DEBRIS_PATH+"/getUserDebrisList";
    public static final String GET_USER_BOX = BASE_URL+DEBRIS_PATH+"/getUserBox";
    /**
     * Uses an underscore in its path segment while its neighbours use camel case; the request goes
     * to the string value, not to the field name.
     */
    public static final String OPEN_BOX = BASE_URL+DEBRIS_PATH+"/open_box";
    public static final String DIG_BOX_OPEN = BASE_URL+DEBRIS_PATH+"/digBoxOpen";
    public static final String ADD_ARTICLES_USER_INFO = BASE_URL+DEBRIS_PATH + "/addArticlesUserInfo";
    public static final String USER_CARD_TO_ARTICLES = BASE_URL+DEBRIS_PATH + "/userCardToArticles";
}
