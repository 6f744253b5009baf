/*
 * Holds a notification as parsed by Gson, where SerializedName maps the JSON keys _id, buttons,
 * section and requestId onto id, actions, code and requestId. toUiEntity converts it into a
 * NotificationEntity for display and storage. Equality is decided by id alone.
 */
package obsaro.pc.bralelia.notification.domain.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity;

public class Notification extends BaseDomainEntity<NotificationEntity> {

    @SerializedName("_id")
    private String id;
    @SerializedName("buttons")
    private List<Action> actions = new ArrayList<>();
    private String icon;
    @SerializedName("section")
    private int code;
    private String subtitle;
    private String image;
    private String text;
    private String link;
    private String type;
    @SerializedName("requestId")
    private String requestId;
    private int target;
    private long date;
    private boolean read;

    public Notification(@NotNull String title,
                        int code,
                        boolean visible,
                        boolean active) {

        super(title, code, visible, active);

    }

    private boolean isRead() {
        return read;
    }

    /**
     * Turns null into an empty string, so a notification without an icon reaches
     * NotificationEntity with icon "" instead of null.
     */
    @NotNull
    private static String orEmpty(String value) {
        return value != null ? value : "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        Notification that = (Notification) o;

        // Two notifications with the same id are equal even when their text, read flag or actions
        // differ.
        return id.equals(that.id);

    }

    @NotNull
    @Override
    public NotificationEntity toUiEntity() {

        // Only the optional display strings pass through orEmpty. id and requestId are handed over
        // unchanged and may be null.
        NotificationEntity ui = new NotificationEntity(
                id,
                getTitle(),
                orEmpty(icon),
                orEmpty(subtitle),
                orEmpty(image),
                orEmpty(text),
                orEmpty(link),
                orEmpty(type),
                requestId,
                target,
                date,
                code,
                isRead()
        );

        // Each Action is converted on its own and added to the entity's actions in list order. An
        // empty actions list gives an entity with no actions.
        List<ActionEntity> actionsUi = new ArrayList<>();

        for(Action action : actions)
            actionsUi.add(action.toActionEntity());

        ui.actions.addAll(actionsUi);

        return ui;

    }

    /**
     * Values for the code field, which is filled from the JSON key section.
     */
    public static class Codes {

        public static final int NORMAL = 0;
        public static final int FREE_CONSULTATION_REQUEST = 1;

    }

}
