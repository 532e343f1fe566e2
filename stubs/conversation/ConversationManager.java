// A stand-in for the texture and material managers of the GL view library behind HeartsView (Rajawali), which no registry serves for this build: shared singletons that keep the textures or
// materials of all renderers and upload them while running.
package conversation;

import fragment.FragmentRef;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManager extends FragmentRef {
    private static ConversationManager primary;
    private static ConversationManager secondary;

    /** Materials (for the secondary manager) kept for the renderers. */
    public final List nodes = Collections.synchronizedList(new CopyOnWriteArrayList());
    /** Textures (for the primary manager) kept for the renderers. */
    public final List textures = Collections.synchronizedList(new CopyOnWriteArrayList());
    public boolean running;

    /** The texture manager. */
    public static synchronized ConversationManager primaryInstance() {
        if (primary == null) {
            primary = new ConversationManager();
        }
        return primary;
    }

    /** The material manager. */
    public static synchronized ConversationManager secondaryInstance() {
        if (secondary == null) {
            secondary = new ConversationManager();
        }
        return secondary;
    }

    /** Starts again after a GL context was (re)created: every texture is uploaded again. */
    public void start() {
        running = true;
        for (Object texture : textures) {
            ((InvalidUrlEmitter) texture).uploaded = true;
        }
    }

    /** Stops: all textures count as no longer uploaded and are dropped. */
    public void stop() {
        running = false;
        for (Object texture : textures) {
            ((InvalidUrlEmitter) texture).uploaded = false;
        }
        textures.clear();
    }

    /** Adds a texture, or re-uploads it when updating is true; it is uploaded at once while running. */
    public void post(InvalidUrlEmitter texture, boolean updating) {
        if (!updating && !textures.contains(texture)) {
            textures.add(texture);
        }
        texture.uploaded = running;
    }
}
