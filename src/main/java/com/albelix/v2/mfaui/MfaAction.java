package com.albelix.v2.mfaui;

import androidx.compose.runtime.l2_2;
import androidx.compose.ui.focus.n0_2;

import com.albelix.v2.raldelor.ui.DatabaseActionFunction;

import eo.b0_2;
import eo.p_2;
import eo.u_2;

import app.explore.ExploreChallengeWidget;
import app.explore.ExploreChallengeWidgetItem;

import app.serialization.e0_2;
import app.serialization.x1_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

/**
 * Multi-purpose action; kind chooses the behaviour, and the constructors fix which types source
 * and state must hold.
 */
public final class MfaAction implements kotlin.jvm.functions.Function0 {
	public final int kind;
	public final Object source;
	public final Object state;
	public final int index;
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
				l2_2 digitsState = (l2_2) this.state;
				int index = this.index;
				// The first field has nothing before it, so index 0 changes nothing.
				if (index > 0) {
					// Copies the list, because the state only sees a change when a new list is set
					// rather than an in-place edit.
					List list2 = CollectionsKt.toMutableList((List) digitsState.getValue_3());
					int i = index - 1;
					// Clears the previous digit and then focuses it; for index 3, slot 2 is
					// cleared and focused.
					list2.set(i, "");
					digitsState.setValue(list2);
					n0_2.d((n0_2) list.get(i));
				}
				return Unit.INSTANCE;
			}
			case 1:
				kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.state;
				String id = ((ExploreChallengeWidgetItem) ((List) this.source).get(index)).getId();
				// A missing id is passed on as an empty string, never as null.
				callback.invoke(id == null ? "" : id);
				return Unit.INSTANCE;
			case 2:
				kotlin.jvm.functions.Function1 itemCallback = (kotlin.jvm.functions.Function1) this.source;
				String id2 = ((ExploreChallengeWidgetItem) ((ExploreChallengeWidget) this.state).getItems().get(index)).getId();
				itemCallback.invoke(id2 == null ? "" : id2);
				return Unit.INSTANCE;
			case 3:
				String serialName = (String) this.source;
				x1_2 descriptor = (e0_2) this.state;
				// One descriptor per element, named serialName.elementName, for the first index
				// elements.
				p_2[] elementDescriptors = new p_2[index];
				for (int i = 0; i < index; i++) {
					elementDescriptors[i] = u_2.buildSerialDescriptor(serialName + "." + descriptor.getElementName(i), b0_2.INSTANCE, new p_2[0], new DatabaseActionFunction(10));
				}
				return elementDescriptors;
			case 4:
				// Searches the text beginning at offset index.
				return ((kotlin.text.Regex) this.source).find((CharSequence) this.state, index);
			default:
				return ro.p_2.f((ro.p_2) this.state, index, (List) this.source);
		}
	}

	/**
	 * Argument order here differs from the first constructor: the int comes third and kind last.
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

	public MfaAction(ro.p_2 state, int index, List source) {
		this.kind = 5;
		this.state = state;
		this.index = index;
		this.source = source;
	}
}
