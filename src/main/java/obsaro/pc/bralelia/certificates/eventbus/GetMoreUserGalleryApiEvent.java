/*
 * Holds the result of a request for further gallery items: the response, a message and a status
 * code. Message and status can be replaced after construction through the setters; the response
 * cannot.
 */
package obsaro.pc.bralelia.certificates.eventbus;

import obsaro.pc.bralelia.certificates.response.UserGalleryResponse;

public class GetMoreUserGalleryApiEvent {

    private UserGalleryResponse userGalleryResponse;
    private String message;
    private int status;

    public GetMoreUserGalleryApiEvent(UserGalleryResponse userGalleryResponse, String message, int status) {
        this.message = message;
        this.userGalleryResponse = userGalleryResponse;
        this.status = status;
    }


    public UserGalleryResponse getUserGalleryResponse(){
        return userGalleryResponse;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
