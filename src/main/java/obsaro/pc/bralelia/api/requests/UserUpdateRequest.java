/*
 * Body for a user update: Gson writes the wrapped User under a top-level "user" key, as in
 * {"user": {...}}.
 */
package obsaro.pc.bralelia.api.requests;

import com.google.gson.annotations.SerializedName;

import obsaro.pc.bralelia.vo.user.User;

public class UserUpdateRequest{

    @SerializedName("user")
    private User user;

    public UserUpdateRequest(final User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

}
