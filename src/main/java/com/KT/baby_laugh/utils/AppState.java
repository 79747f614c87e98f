/*
 * Keeps one process-wide int that setState overwrites.
 */
package com.KT.baby_laugh.utils;

/**
 * The state the tones screen is in; TonesListActivity sets 0 when it opens.
 */
public class AppState {
    private static int state;

    public static void setState(int newState) {
        state = newState;
    }
}
