/*
 * A Function0 whose invoke runs one of six unrelated actions chosen by kind, using the untyped
 * source, state and index fields. Kind 0 clears the previous OTP digit and moves focus back, kinds
 * 1 and 2 pass an explore item's id to a callback, kind 3 builds one object descriptor per
 * element, kind 4 runs a regex search and any other kind handles an HTTP/2 push request. Two
 * constructors take kind from the caller, and the other two fix it at 1 and 5.
 */
package com.albelix.v2.mfaui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import com.albelix.v2.raldelor.ui.DatabaseActionFunction;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;

import app.explore.ExploreChallengeWidget;
import app.explore.ExploreChallengeWidgetItem;

import app.util.LibraryAccess;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.PushObserver;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

public final class MfaAction implements kotlin.jvm.functions.Function0 {
	public final int kind;
	public final Object source;
	public final Object state;
	public final int index;
	/**
	 * Index comes first and kind last.
	 */
	public MfaAction(int i, Object obj, Object obj2, int kind) {
		this.kind = kind;
		this.index = i;
		this.source = obj;
		this.state = obj2;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: {
				List list = (List) this.source;
				MutableState digitsState = (MutableState) this.state;
				int index = this.index;
				// At index 0 there is no earlier box, so nothing happens; at index 3, entry 2 is
				// cleared and focus moves to the requester at position 2.
				if (index > 0) {
					// A new list is set because writing back the same mutated list would compare
					// equal to the old value, and the state would not see a change.
					List list2 = CollectionsKt.toMutableList((List) digitsState.getValue());
					int i = index - 1;
					list2.set(i, "");
					digitsState.setValue(list2);
					((FocusRequester) list.get(i)).requestFocus();
				}
				return Unit.INSTANCE;
			}
			case 1:
				kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.state;
				String id = ((ExploreChallengeWidgetItem) ((List) this.source).get(index)).getId();
				// A null id becomes "", so the callback always gets a non-null String.
				callback.invoke(id == null ? "" : id);
				return Unit.INSTANCE;
			case 2:
				// Kind 2 swaps the roles: source is the callback and state is the widget whose
				// items are read.
				kotlin.jvm.functions.Function1 itemCallback = (kotlin.jvm.functions.Function1) this.source;
				String id2 = ((ExploreChallengeWidgetItem) ((ExploreChallengeWidget) this.state).getItems().get(index)).getId();
				itemCallback.invoke(id2 == null ? "" : id2);
				return Unit.INSTANCE;
			case 3:
				String serialName = (String) this.source;
				SerialDescriptor descriptor = (SerialDescriptor) this.state;
				// Here index is the element count; with serialName "Shape" and element names "A"
				// and "B", it yields descriptors named "Shape.A" and "Shape.B", each with no child
				// descriptors.
				SerialDescriptor[] elementDescriptors = new SerialDescriptor[index];
				for (int i = 0; i < index; i++) {
					elementDescriptors[i] = SerialDescriptorsKt.buildSerialDescriptor(serialName + "." + descriptor.getElementName(i), StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], (kotlin.jvm.functions.Function1) new DatabaseActionFunction(10));
				}
				return elementDescriptors;
			case 4:
				// The search starts at index; it returns null when nothing matches, and throws if
				// index is negative or past the end of the text.
				return ((kotlin.text.Regex) this.source).find((CharSequence) this.state, index);
			default:
				// Here index is the stream id and source holds the request headers.
				return onPushRequest((Http2Connection) this.state, index, (List) this.source);
		}
	}

	/**
	 * Kind is last here too, but index comes third.
	 */
	public MfaAction(Object obj, Object obj2, int i, int i2) {
		this.kind = i2;
		this.source = obj;
		this.state = obj2;
		this.index = i;
	}

	public MfaAction(kotlin.jvm.functions.Function1 state, List source, int index) {
		this.kind = 1;
		this.state = state;
		this.source = source;
		this.index = index;
	}

	public MfaAction(Http2Connection state, int index, List source) {
		this.kind = 5;
		this.state = state;
		this.index = index;
		this.source = source;
	}

	/**
	 * The push-request step of an HTTP/2 connection: the connection's push observer decides whether
	 * the pushed stream is cancelled; a cancelled one is reset and its request forgotten. The
	 * observer and the set of pending push requests are private to the connection, so they are
	 * read by reflection.
	 */
	private static Object onPushRequest(Http2Connection connection, int streamId, List requestHeaders) {
		PushObserver observer = (PushObserver) LibraryAccess.field(connection, "pushObserver");
		if (observer.onRequest(streamId, requestHeaders)) {
			try {
				// The CANCEL reset goes to the peer before the request is dropped from the pending
				// set.
				connection.getWriter().rstStream(streamId, ErrorCode.CANCEL);
				// Removal holds the connection's monitor because the set is shared with the
				// connection's other code.
				synchronized (connection) {
					((java.util.Set) LibraryAccess.field(connection, "currentPushRequests")).remove(streamId);
				}
			} catch (java.io.IOException ignored) {
				// As in the connection itself: a failed reset is left for the reader to notice.
			}
		}
		// Unit is returned whether the push was cancelled or not.
		return Unit.INSTANCE;
	}
}
