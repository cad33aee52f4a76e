/*
 * Extends the shared AllResult reply type with a result object holding the user's profile:
 * nickname, age, gender code, industry, sign, invite_code, be_invite_code, icon and address.
 * Nothing is computed; each field has a getter only.
 */
package ahd.com.yqb.deserialize;

/**
 * 用户信息(/getUserInfo)的json解析类
 */
public class UserInfo extends AllResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String nickname;
        /**
         * A plain int, so if it is never set it stays at Java's default of 0.
         */
        private int age;
        /** 1 man, 2 woman */
        private int gender;
        private String industry;
        private String sign;
        private String invite_code;
        private String be_invite_code;
        private String icon;
        private String address;

        public String getNickname() {
            return nickname;
        }

        public int getAge() {
            return age;
        }

        public int getGender() {
            return gender;
        }

        public String getIndustry() {
            return industry;
        }

        public String getSign() {
            return sign;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getBe_invite_code() {
            return be_invite_code;
        }

        public String getIcon() {
            return icon;
        }

        public String getAddress() {
            return address;
        }
    }
}
