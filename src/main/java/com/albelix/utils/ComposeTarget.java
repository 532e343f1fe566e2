package com.albelix.utils;

public interface ComposeTarget {
}
