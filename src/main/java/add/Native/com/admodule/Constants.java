/*
 * Holds fixed values that other code reads directly, with no instance needed: 32 integer tags, two
 * header-name strings, two string keys and a set of byte-array constants. Nothing here is computed
 * at runtime and there are no methods. Each tag has its own value, so one handler can branch on
 * them. The byte arrays hold raw element values rather than readable text, and no code here turns
 * them into strings.
 */
package add.Native.com.admodule;

public class Constants {

   /**
    * The first eight tags run from 10002 to 10009 and are five-digit values. Nothing uses 10000 or
    * 10001.
    */
   public static final  int TAG_ADD_PHONE_REFERRAL = 10002;
   public static final  int TAG_GET_VIDEO = 10003;
   public static final  int TAG_GET_CATEGORY = 10004;
   public static final  int TAG_VIEW_VIDEO = 10005;
   public static final  int TAG_LIKE_VIDEO = 10006;
   public static final  int TAG_SHARE_VIDEO = 10007;
   public static final  int TAG_SEARCH_VIDEO = 10008;
   public static final  int TAG_REPORT_VIDEO = 10009;
   /**
    * From here the numbering goes to six digits, so TAG_ACTIVITY is 100010, not 10010, and the
    * series runs on to 100033 on the last tag. A new tag must not reuse any of the 32 values in
    * this block, or two tags could no longer be told apart.
    */
   public static final  int TAG_ACTIVITY= 100010;
   public static final  int TAG_MY_NETWORK=100011;
   public static final  int TAG_GET_TRANSACTION=100012;
   public static final  int TAG_GET_NOTIFICATION=100013;
   public static final  int TAG_GET_BALANCE=100014;
   public static final  int TAG_ADD_COIN=100015;
   public static final  int TAG_GET_STATUS_VIDEO=100016;
   public static final  int TAG_SEARCH_STATUS_VIDEO=100017;
   public static final  int TAG_SHARE_STATUS_VIDEO=100018;
   public static final  int TAG_VIEW_STATUS_VIDEO=100019;
   public static final  int TAG_LIKE_STATUS_VIDEO=100020;
   public static final  int TAG_MAKE_REQUEST=100021;
   public static final  int TAG_MY_TEAM_BY_LEVEL=100022;
   public static final  int TAG_REPORT_STATUS_VIDEO=100023;
   public static final  int TAG_NEWS=100024;
   public static final  int TAG_GET_VIDEO_CATEGORY=100025;
   public static final  int TAG_GET_VIDEO_STATUS_CATEGORY=100026;
   public static final  int TAG_LOGIN_NEW=100027;
   public static final  int TAG_QB_START_CHAT=100028;
   public static final  int TAG_QB_STOP_CHAT=100029;
   public static final  int TAG_QB_DROP_CHAT=100030;
   public static final  int TAG_SEARCH_QB_USERS=100031;
   public static final  int TAG_BLOCK_QB_USERS=100032;
   public static final  int TAG_GET_OFFERS=100033;


 /**
  * These two constants carry only the literal texts shown. Code using HEADER_1 gets exactly
  * "session", so changing the text changes it for every caller at once.
  */
 public static final String HEADER_1="session";
 public static final String HEADER_2="token";

    /**
     * Plain string constants, read as they stand. Nothing in this class derives them or checks
     * them.
     */
    public static final String SHORT_KEY="hjkl";
    public static final String thing = "asdf23g7hjkle374";


    /**
     * Each element is an int literal narrowed to byte. This compiles only because every value is
     * within -128..127, and all values in these arrays are below 128. A value of 128 or more would
     * need an explicit cast. Every array in this class ends with the value 10.
     */
    public static final byte[] BASE_URL = {
            56, 48, 66, 90, 56, 79, 54, 117, 109, 43, 49, 107, 90, 54, 
    78, 122, 79, 101, 88, 97, 115, 108, 102, 102, 83, 57, 52, 67, 71, 115, 
    122, 50, 108, 43, 87, 99, 48, 122, 53, 84, 99, 119, 118, 97, 50, 90, 103, 
    114, 78, 47, 77, 87, 81, 81, 61, 61, 10
    };

    /**
     * VIDEO_THUMB, VIDEO_BASE and STATUS_VIDEO_BASE begin with the same run of values and differ
     * only after it. An edit to that shared run in one array leaves the others unchanged.
     */
    public static final byte[] VIDEO_THUMB = {
            55, 114, 80, 79, 104, 87, 82, 80, 119, 97, 112, 88, 120, 122, 75, 79, 76, 
    111, 88, 70, 106, 69, 115, 74, 122, 110, 79, 101, 57, 116, 103, 73, 88, 51, 109, 
    52, 105, 110, 65, 88, 83, 72, 81, 70, 98, 81, 103, 85, 71, 76, 112, 118, 54, 103, 
    61, 61, 10
    };

    public static final byte[] VIDEO_BASE = {
            55, 114, 80, 79, 104, 87, 82, 80, 119, 97, 112, 88, 120, 122, 75, 79, 76, 
    111, 88, 70, 106, 69, 115, 74, 122, 110, 79, 101, 57, 116, 103, 73, 53, 120, 111, 
    53, 52, 49, 85, 47, 120, 88, 113, 50, 119, 49, 56, 103, 51, 117, 68, 114, 110, 65, 61, 61, 10
    };

    /**
     * Unlike the other arrays, this one also holds the value 10 in the middle, not only as its
     * last element.
     */
    public static final byte[] STATUS_VIDEO_THUMB = {
            112, 47, 108, 50, 102, 122, 52, 47, 88, 100, 122, 43,  
    109, 110, 86, 120, 102, 100, 67, 53, 86, 82, 56, 88, 113, 110, 48, 101, 86, 71, 
    106, 118, 81, 56, 57, 68, 107, 74, 43, 97, 109, 83, 77, 99, 100, 113, 57, 77, 76, 
    55, 101, 47, 73, 82, 121, 122, 55, 70, 89, 86, 109, 121, 108, 108, 100, 68, 79, 55, 
    51, 83, 87, 114, 106, 48, 84, 79, 10, 111, 84, 122, 65, 110, 79, 51, 119, 119, 81, 61, 61, 10
    };


       public static final byte[] STATUS_VIDEO_BASE = {
               55, 114, 80, 79, 104, 87,  
    82, 80, 119, 97, 112, 88, 120, 122, 75, 79, 76, 111, 88, 70, 106, 69, 115, 74, 122,
    110, 79, 101, 57, 116, 103, 73, 99, 43, 74, 54, 111, 79, 118, 122, 48, 74, 66, 115, 
    119, 116, 52, 74, 108, 98, 102, 43, 111, 73, 110, 102, 67, 57, 52, 73, 84, 43, 81, 75, 10
       };

    /**
     * The URL_ arrays below vary in length. Each is a separate array object, even where its
     * contents equal another's.
     */
    public static final byte[] URL_LOGIN = {     104, 86, 100, 118, 108, 55, 99, 51, 72, 122, 47, 67, 71,
                78, 71, 122, 90, 120, 80, 100, 111, 65, 61, 61, 10
    };

    public static final byte[] URL_LOGIN_NEW = {     56, 101, 112, 48, 51, 51, 81, 84, 89, 68, 121, 109, 100, 
            115, 80, 74, 75, 98, 68, 81, 118, 65, 61, 61, 10
    };

    public static final byte[] URL_ADD_PHONE_REFERRAL = {  71, 82, 66, 51, 106, 71, 52, 107, 67, 83, 106, 122, 67, 108, 78, 114, 73, 105, 43, 65,
            55, 85, 51, 57, 105, 73, 69, 103, 50, 86, 109, 120, 10 };


    public static final byte[] URL_GET_VIDEO = {  86, 68, 78, 47, 115, 105, 57, 83, 85, 90, 100, 109, 68, 100, 67, 66,
            104, 90, 108, 102, 108, 75, 106, 119, 73, 106, 113, 57, 43, 109, 55, 74, 10 };

    /**
     * Its contents are element-for-element the same as URL_GET_VIDEO_CATEGORY. Changing one does
     * not change the other.
     */
    public static final byte[] URL_GET_CATEGORY = {  86, 68, 78, 47, 115, 105, 57, 83, 85, 90, 101, 110, 82, 107, 109,
            82, 90, 122, 112, 57, 118, 100, 77, 47, 57, 97, 103, 105, 51, 43, 120, 71, 10 };

    public static final byte[] URL_VIEW_VIDEO = { 90, 119, 53, 122, 73, 83, 97, 54, 51, 57, 69, 55, 71,
            86, 108, 48, 47, 79, 52, 97, 88, 54, 106, 119, 73, 106, 113, 57, 43, 109, 55, 74, 10 };

    public static final byte[] URL_LIKE_VIDEO = { 105, 75, 54, 106, 54, 79, 79, 69, 115, 79, 51, 74, 102, 66, 82,
            80, 57, 48, 82, 111, 80, 75, 106, 119, 73, 106, 113, 57, 43, 109, 55, 74, 10 };

    public static final byte[] URL_SHARE_VIDEO = { 120, 112, 117, 48, 83, 55, 88, 65, 80, 101, 110, 109, 111,
            49, 81, 53, 114, 76, 107, 69, 101, 69, 106, 84, 85, 84, 54, 79, 117, 106, 103, 117, 10
    };

    public static final byte[] URL_SEARCH_VIDEO = { 104, 43, 54, 70, 98, 117, 114, 43, 115, 87, 84, 83, 115,
            99, 75, 84, 98, 110, 97, 65, 82, 79, 88, 110, 49, 57, 73, 100, 76, 105, 117, 118, 10 };

    public static final byte[] URL_REPORT_VIDEO = {  85, 67, 74, 116, 65, 103, 112, 49, 119,
            65, 122, 70, 98, 100, 43, 81, 56, 87, 55, 116,
            53, 43, 88, 110, 49, 57, 73, 100, 76, 105, 117, 118, 10
    };
    public static final byte[] URL_ACTIVITY = { 67, 72, 55, 68, 107, 103, 76, 78, 72, 104, 87, 111, 56, 67, 73, 54,
            118, 102, 112, 117, 121, 81, 61, 61, 10};

    public static final byte[] URL_MY_NETWORK = {  52, 80, 52, 67, 84, 84, 99, 107, 105, 108,
            113, 72, 78, 81, 43, 43, 100, 119, 82, 54, 51, 103, 61, 61, 10
    };

    public static final byte[] URL_MY_TEAM_BY_LEVEL = {  72, 97, 118, 65, 70, 100, 83, 108, 109, 83, 56, 81, 53,
             77, 70, 65, 101, 86, 102, 78, 105, 97, 106, 119, 73, 106, 113, 57, 43, 109,
          55, 74, 10
    };

    public static final byte[] URL_GET_TRANSACTION = {    54, 101, 112, 111, 65, 89, 85, 47, 108, 82,
            88, 114, 54, 85, 80, 53, 56, 108, 106, 51, 72, 49, 89, 50, 114, 69, 109,
            67, 120, 101, 89, 68, 10
      };

    public static final byte[] URL_GET_NOTIFICATION = {     115, 47, 69, 117, 82, 84, 101, 98,
            88, 78, 85, 120, 108, 118, 121, 69, 50, 117, 67, 118, 119, 113, 106, 119, 73, 106, 113, 57, 43, 109, 55, 74, 10
    };


    public static final byte[] URL_GET_BALANCE = {   48, 85, 108, 99, 116, 114, 81, 67, 105,
            120, 82, 47, 51, 52, 43, 113, 89, 85, 50, 55, 81, 119, 61, 61, 10
    };

    public static final byte[] URL_ADD_COIN = {  112, 118, 100, 119, 104, 68, 105, 67, 73,
            108, 71, 111, 56, 67, 73, 54, 118, 102, 112, 117,
            121, 81, 61, 61, 10
    };

        public static final byte[] URL_MAKE_REQUEST = {  74, 98, 73, 89, 47, 69, 104, 103, 53, 115, 104, 50, 72
            , 54, 54, 53, 97, 68, 83, 53, 85, 116, 116, 68, 109, 90, 85, 49, 107,
       56, 83, 116, 10
     };

    /**
     * It shares its first 22 values with URL_GET_VIDEO_STATUS_CATEGORY, and its first ten with
     * URL_GET_VIDEO and URL_GET_CATEGORY.
     */
    public static final byte[] URL_GET_STATUS_VIDEO = { 86, 68, 78, 47, 115, 105, 57, 83, 85, 90, 102, 54, 80, 48,
            70, 107, 103, 49, 54, 87, 50, 49, 110, 113, 55, 87, 68, 107, 50, 113, 98,
            55, 86, 106, 97, 115, 83, 89, 76, 70, 53, 103, 77, 61, 10
    };

    public static final byte[] URL_SEARCH_STATUS_VIDEO = {
            104, 43, 54, 70, 98, 117, 114, 43, 115, 87, 83, 52, 117,
            99, 122, 90, 68, 89, 121, 80, 73, 120, 76, 43, 71, 101, 49, 69, 99, 66, 104, 85, 83,
            78, 78, 82, 80, 111, 54, 54, 79, 67, 52, 61, 10
    };

    public static final byte[] URL_SHARE_STATUS_VIDEO = {   120, 112, 117, 48, 83, 55, 88,
              65, 80,  101, 109, 78, 43, 118, 90,
            54, 107, 116, 111, 122, 73, 109, 122, 67, 51, 103, 109, 86, 116, 47, 54, 103, 113, 80, 65,
            105, 79, 114, 51, 54, 98, 115, 107, 61, 10
    };

    public static final byte[] URL_VIEW_STATUS_VIDEO = {
            90, 119, 53, 122, 73, 83, 97, 54, 51, 57, 71, 111, 114, 73,
            116, 69, 65, 98, 85, 82, 104, 77, 85, 78, 89, 114, 113, 52,
            102, 86, 106, 74, 86, 106, 97, 115, 83, 89, 76, 70, 53, 103, 77, 61, 10
    };

    public static final byte[] URL_LIKE_STATUS_VIDEO = {
            105, 75, 54, 106, 54, 79, 79, 69, 115, 79, 50, 69,
            111, 114, 120, 67, 103, 57, 121, 43, 97, 99, 85, 78,
            89, 114, 113, 52, 102, 86, 106, 74, 86, 106, 97, 115, 83, 89, 76,
            70, 53, 103, 77, 61, 10
    };

    public static final byte[] URL_REPORT_STATUS_VIDEO = {
            85, 67, 74, 116, 65, 103, 112, 49, 119, 65, 119, 52, 80, 49, 70, 52, 114, 56,
            108, 112, 111, 120, 76, 43, 71, 101, 49, 69, 99, 66, 104, 85, 83, 78, 78, 82,
            80, 111, 54, 54, 79, 67, 52, 61, 10
    };
    public static final byte[] URL_NEWS = {  103, 72, 120, 73, 105, 57, 67, 68, 73, 52, 79, 111, 56, 67, 73, 54, 118,
            102, 112, 117, 121, 81, 61, 61, 10 };

    /**
     * Identical in content to URL_GET_CATEGORY, so the two constants hold equal bytes under
     * different names.
     */
    public static final byte[] URL_GET_VIDEO_CATEGORY = {
            86, 68, 78, 47, 115, 105, 57, 83, 85, 90, 101, 110, 82,
            107, 109, 82, 90,  122, 112, 57, 118, 100, 77, 47, 57,
            97, 103, 105, 51, 43, 120, 71, 10
    };

    public static final byte[] URL_GET_VIDEO_STATUS_CATEGORY = {
            86, 68, 78, 47, 115, 105, 57, 83,
            85, 90, 102, 54, 80, 48, 70, 107,
            103, 49, 54, 87, 50, 49, 83, 80,
            106, 47, 119, 79, 117, 90, 97, 114,
            98, 121, 69, 69, 104, 99, 103, 68,
            112, 110, 103, 61, 10
    };

    public static final byte[] URL_QB_START_CHAT = {
            122, 99, 101, 82, 122, 119, 81, 101, 90, 51, 65, 54, 43,
            43, 89, 106, 67, 122, 80, 70, 73, 99, 73, 89, 48, 98, 78, 110, 69,
            57, 50, 103, 10
    };

    public static final byte[] URL_QB_STOP_CHAT = {    113,
            85, 90, 69, 115, 86, 105, 51, 104, 47, 80, 111, 120, 104,
            51, 86, 69, 77, 110, 85, 49, 116, 116, 68, 109, 90, 85, 49,
            107, 56, 83, 116, 10

    };

    public static final byte[] URL_QB_DROP_CHAT = {
            118, 84, 119, 100, 82, 113, 49, 87, 68, 52, 75, 118, 110,
            86, 52, 110, 53, 103, 98, 100, 112, 116, 116, 68, 109, 90, 85, 49,
            107, 56, 83, 116, 10

    };


    public static final byte[] URL_SEARCH_QB_USERS = {
            86, 98, 68, 106, 122, 117, 52, 114,
            111, 67, 47, 116, 121, 83, 116, 70,
            55, 80, 108, 87, 101, 49, 88, 70, 79,
            72, 105, 110, 67, 72, 81, 43, 10

    };


    public static final byte[] URL_BLOCK_QB_USERS = {
            65, 70, 79, 89, 106, 99, 88, 43,
            52, 80, 77, 84, 70, 51, 66, 79,
            103, 87, 65, 83, 119, 56, 73, 89,
            48, 98, 78, 110, 69, 57, 50, 103, 10

    };


    /**
     * The last constant in the class. Like the others, it ends in 10.
     */
    public static final byte[] URL_GET_OFFERS= {
            97, 77, 84, 50, 74, 67, 116, 67, 106,
            72, 68, 78, 47, 47, 79, 97, 107, 88, 77, 75, 104, 65, 61, 61, 10
    };


}
