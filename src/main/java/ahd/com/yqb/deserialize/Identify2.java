package ahd.com.yqb.deserialize;

/**
 * 短信发送结果的json解析类，code 0 表示发送成功
 */

public class Identify2 extends AllResult {
}
