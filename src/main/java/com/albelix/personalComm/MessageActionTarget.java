package com.albelix.personalComm;

// Callback for button clicks on a PC message
public interface MessageActionTarget {
}
