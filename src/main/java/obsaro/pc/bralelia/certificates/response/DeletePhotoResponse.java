/*
 * Response that carries only a message string, set once in the constructor.
 */
package obsaro.pc.bralelia.certificates.response;

public class DeletePhotoResponse {
    private String message;

    public DeletePhotoResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
