/*
 * Holds share defaults as static, non-final fields. Any code can therefore overwrite text, image
 * or url, and the change affects every later reader.
 */
package ahd.com.yqb.share;

/**
 * 默认的分享内容（文字、图片、网页）
 */
public class Defaultcontent {
    public static String text = "一起来挖宝，答题闯关赢好礼";
    public static String image = "https://www.app-server.example/share/share.png";
    public static String url = "https://www.app-server.example/share/invite.html";
}
