/*
 * Groups four string constants in a source-retention annotation, which the compiler discards, so
 * it never exists at runtime.
 */
package obsaro.pc.bralelia.common.presentation.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Def {
    @Retention(RetentionPolicy.SOURCE)
    public @interface UploadFileDef {
        String PROFILE = "profile";
        String BROADCAST = "broadcast";
        String BROADCAST_VIDEO = "broadcastvideo";
        String CHAT = "chat";
    }
}
