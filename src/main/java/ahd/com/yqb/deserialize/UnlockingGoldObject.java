package ahd.com.yqb.deserialize;

/**
 * 解锁中金币只读取code的json解析类，1 有解锁中的金币，3 没有
 */

public class UnlockingGoldObject extends AllResult {
}
