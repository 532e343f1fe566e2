package com.albelix.personalComm;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// com.google.gson.reflect.TypeToken requires a concrete subclass to preserve generic type info at runtime.
class PCMessageListTypeToken extends TypeToken<ArrayList<PCMessage>> {
    /**
     * The generic argument comes from the class declaration, so nothing is needed here.
     */
    public PCMessageListTypeToken() {
    }
}
