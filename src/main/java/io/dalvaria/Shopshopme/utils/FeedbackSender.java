/*
 * Each send creates a new Feedback object that holds only the message, then returns at once while
 * Parse saves it, without reporting the outcome to the caller.
 */
package io.dalvaria.Shopshopme.utils;

import android.content.Context;

import com.parse.ParseObject;

/**
 * Stores the user's feedback message in the app's Parse backend, in the background.
 */
public class FeedbackSender {

    public static void send(Context context, String message) {
        ParseObject feedback = new ParseObject("Feedback");
        feedback.put("message", message);
        feedback.saveInBackground();
    }
}
