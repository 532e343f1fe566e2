/*
 * Scroll listener whose integer type decides what host and owner are and what a scroll does. Type
 * 0 treats them as a PagerHolder and a VideoStrip and pushes back the auto-slide task. Type 1
 * treats them as a ConversationListFragment and its LinearLayoutManager and loads more
 * conversations near the bottom. Any other type treats them as a MessageListActivity and its
 * layout manager and requests older messages when the top row is visible. Host and owner are cast
 * on every scroll, so a wrong pairing throws ClassCastException at the first scroll event.
 */
package app.playlist;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelix.mfClass.MultiCallback;
import com.albelix.personalComm.ConversationListFragment;
import com.albelix.personalComm.MessageListActivity;
import com.albelix.personalComm.PCConversation;
import com.albelix.personalComm.PCMessage;

import app.auth2.ApiRequest;
import app.callback.ActionRunnable;
import app.config.AppConfig;
import app.conversation.PaginatedConversationMessagesRequest;
import app.feed.CellStyle;
import app.feed.VideoStrip;
import app.user.AppUserModel;

import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

public final class ScrollListener extends OnScrollListener {

	public final int type;
	public final Object host;
	public final Object owner;
	public ScrollListener(int type, Object host, Object owner) {
		super();
		this.type = type;
		this.host = host;
		this.owner = owner;
	}

	private void handleScroll(RecyclerView recyclerView, int firstVisibleItem){
		switch(type){
			default:

		}
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int i) {
		int newState = i;

		switch(type){
			default:

		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int i, int dY) {
		switch(type){
			case 0:
				PagerHolder holder = (PagerHolder) host;
				ActionRunnable autoSlideTask = holder.autoSlideTask;
				Handler handler = holder.handler;
				VideoStrip videoStrip = (VideoStrip) owner;
				// Only video_slider_auto strips reschedule; other strip types ignore scrolls here.
				if (videoStrip.options.type == CellStyle.video_slider_auto) {
					handler.removeCallbacks(autoSlideTask);
					// Removing and then reposting means the slide runs only 7000 ms after the last
					// scroll event; continued scrolling keeps pushing it back.
					handler.postDelayed(autoSlideTask, 7000);
				}



				break;
			case 1:
				LinearLayoutManager layoutManager2 = (LinearLayoutManager)owner;
				ConversationListFragment fr = (ConversationListFragment)host;
				// If scrolling down
				if (dY > 0) {
					// Prevent multiple loads
					if (!fr.syncing) {
						// If user scrolls to the end of the list
						if (layoutManager2.getItemCount() <= (layoutManager2.findLastVisibleItemPosition() + 2)) {
							if (!fr.syncing) {
								// syncing is set before the load starts, so later scroll events
								// skip it until something resets the flag.
								fr.syncing = true;
								// Start load the new data
								fr.trackLastConversation();
							}
						}
					}
				}
				break;
			default:
				LinearLayoutManager layoutManager = (LinearLayoutManager)owner;
				int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

				MessageListActivity activity = (MessageListActivity)this.host;
				// loading is set true here and nothing in this listener resets it, so another page
				// is requested only after the activity clears it.
				if (!activity.loading && firstVisiblePosition == 0) {
					activity.loading = true;

					AppUserModel mfUser = AppConfig.getInstance().getMfUser();

					// The request is built for the current member, and its callback receives the
					// activity and the layout manager.
					ApiRequest request = new PaginatedConversationMessagesRequest(mfUser.getMemberId(), new MultiCallback(10, activity, layoutManager));
					// The first message's creation time is the paging cursor and is sent as
					// createdTime; messages must be non-empty, or get(0) throws.
					activity.pendingArticleId = ((PCMessage) activity.messages.get(0)).createdTimeString;


					PCConversation conversation = activity.conversation;
					// Without a conversation, the conversationId parameter is sent as null.
					request.addParam("conversationId", conversation != null ? conversation.conversationId : null);

					request.addParam("createdTime", activity.pendingArticleId);
					request.addParam("userId", mfUser.getMemberId());
					request.execute();
				}
		}


	}

}
