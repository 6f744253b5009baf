/*
 * Carries a support user returned by the server, on top of whatever BaseResponse holds; it can be
 * set only through the constructor.
 */
package obsaro.pc.bralelia.main.responses;

import obsaro.pc.bralelia.base.data.model.BaseResponse;
import obsaro.pc.bralelia.vo.user.RandomUser;

public class GetSupportResponse extends BaseResponse {

    private RandomUser supportUser;

    public GetSupportResponse(RandomUser supportUser) {
        this.supportUser = supportUser;
    }

    public RandomUser getSupportUser() {
        return supportUser;
    }
}
