/*
 * Routes a click on a chat screen view to a ChatFragment handler chosen by kind: 0 for the user
 * image, 1 for cancel, 2 for send, and any other value for attach. Each handler receives the
 * fragment and the clicked view.
 */
package obsaro.pc.bralelia.messaging.presentation;

import android.view.View;

public final class ChatClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public final int kind;

    public ChatClickListener(ChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatFragment.onUserImageClick(fragment, view);
                break;
            case 1:
                ChatFragment.onCancelClick(fragment, view);
                break;
            case 2:
                ChatFragment.onSendClick(fragment, view);
                break;
            default:
                ChatFragment.onAttachClick(fragment, view);
                break;
        }
    }
}
