package com.solderia.market;

import android.app.Activity;

import org.junit.Test;

/**
 * The README's start command: the app in its Robolectric host against the shop-server
 * replacement. It prints the activity on screen and the texts it shows.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() {
        System.out.println("shop server: " + server.baseUrl());
        Activity main = startApp();
        waitUntil(() -> texts(main.getWindow().getDecorView()).size() > 8);
        System.out.println("on screen: " + main.getClass().getName());
        for (String text : texts(main.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
