package media;

import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;

/**
 * The Cast framework's dialog for choosing the media's text and audio tracks.
 */
public class CommentsPanelHandler extends TracksChooserDialogFragment {
}
