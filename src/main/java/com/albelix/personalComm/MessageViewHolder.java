/*
 * Concrete holder that uses BaseMessageViewHolder's view lookups unchanged.
 */
package com.albelix.personalComm;

import android.view.View;

public final class MessageViewHolder extends BaseMessageViewHolder {
    public MessageViewHolder(View itemView) {
        super(itemView);
    }
}
