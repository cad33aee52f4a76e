package ahd.com.yqb.deserialize;

/**
 * The help document inside TxtHelp's texts.
 */
public class TxtContent {

    private String img;

    public String getImg() {
        return img;
    }
}
