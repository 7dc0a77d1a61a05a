package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.SearchUserListData;

import java.util.List;

/**
 * Reply of the user search and user list calls: one page of users and the total number that
 * match.
 */
public class SearchUserListResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * One page of the user list, with the total across all pages.
     */
    public static class Data {
        private int total;
        private List<SearchUserListData> userList;

        public int getTotal() {
            return total;
        }

        public List<SearchUserListData> getUserList() {
            return userList;
        }
    }
}
