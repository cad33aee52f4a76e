package ahd.com.yqb.deserialize;

/**
 * 上传任务截图的json解析类
 */
public class PagePostShot extends AllResult {
}
