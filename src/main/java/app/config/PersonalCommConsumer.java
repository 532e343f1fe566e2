/*
 * Two consumers share one class, picked by kind. Kind 0 ignores the accepted value and stores the
 * captured int in the app configuration's preference editor. Any other kind treats the accepted
 * value as a conversation and hands it, with the int, to the UI thread of the fragment's activity.
 */
package app.config;

import ui.ConversationEntity;

import com.albelix.personalComm.ConversationListFragment;
import com.albelix.personalComm.TaskRunnable;

import java.util.function.Consumer;

public final class PersonalCommConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final int value;

    public PersonalCommConsumer(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void accept(Object t) {
        switch (kind) {
            case 0:
                {
                    AppConfig appConfig = (AppConfig) this.target;
                    // The int is written under a fixed key through getEditor(); the value passed
                    // to accept is never read in this branch.
                    appConfig.getEditor().putInt("SHARED_PREFERENCE_PC_DELETE_MESSAGE_REQUEST", value);
                    return;
                }
            default:
                {
                    ConversationListFragment fragment = (ConversationListFragment) this.target;
                    ConversationEntity conversation = (ConversationEntity) t;
                    // Nothing runs once the fragment is detached (no activity) or when the
                    // conversation is null, so the UI task never sees a null conversation.
                    if (fragment.getActivity() != null && conversation != null) {
                        fragment.getActivity().runOnUiThread(new TaskRunnable(fragment, value, conversation, 0));
                    }
                    return;
                }
        }
    }
}
