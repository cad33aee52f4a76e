/*
 * Maps the invited-friends reply: a result object wraps a data array, and each DataBean holds an
 * account, a nickname and an icon URL, which InviteFriendGoldAdapter shows row by row.
 */
package ahd.com.yqb.deserialize;

import java.util.List;

/**
 * 邀请的好友列表的json解析类
 */
public class InvitedFriend extends AllResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String account;
            private String nickname;
            private String icon;

            public DataBean() {
            }

            /**
             * The empty constructor leaves all three fields null; this one fills them so entries
             * can be built in code.
             */
            public DataBean(String account, String nickname, String icon) {
                this.account = account;
                this.nickname = nickname;
                this.icon = icon;
            }

            public String getAccount() {
                return account;
            }

            public String getNickname() {
                return nickname;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
