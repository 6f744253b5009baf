package obsaro.pc.bralelia.utils.model;

/**
 * The server's answer to an app version check, carried by UpdateCheckApiEvent.
 */
public class VersionValidationResponse {
}
