package com.albelix.IAP.repository

import app.club.db.ClubDao
import app.favourite3.FavouriteDao
import app.user.dao.UserDao
import chat.messaging.ConversationDao
import com.albelix.database.MFADatabase
import com.albelix.myfitapplib.App

/**
 * Hands out the DAOs of the app database to the repositories. An instance built with a kind is
 * also used as a refresh action; kind 26 (the session list while searching) does nothing, so a
 * pull-to-refresh does not reload a filtered list.
 */
class DaoProvider(val kind: Int = 0) : () -> Unit {

    fun getClubDao(): ClubDao = database().clubDao()

    override fun invoke() {
    }

    companion object {
        private fun database(): MFADatabase = MFADatabase.getDatabase(App.instance)

        @JvmStatic
        fun getDao(): UserDao = database().appUserDao()

        @JvmStatic
        fun getConversationDao(): ConversationDao = database().pcConversationDao()

        @JvmField
        val favouriteDao: () -> FavouriteDao = { database().mfFavouriteDao() }
    }
}
