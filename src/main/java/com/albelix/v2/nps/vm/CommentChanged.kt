/*
 * Event carrying the comment field's current text into handleEvent.
 */
package com.albelix.v2.nps.vm

data class CommentChanged(val comment: String) : NpsEvent()
