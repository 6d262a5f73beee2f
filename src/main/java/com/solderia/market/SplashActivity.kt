/*
 * Shows the splash layout, then opens the main screen and finishes itself. A delayed message
 * posted to the activity's own handler drives this, with a 2500 ms delay.
 */
package com.solderia.market

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import com.solderia.market.ui.main.MainActivity

class SplashActivity : AppCompatActivity() {
    /**
     * handleMessage never reads the message's fields, so any message this handler receives
     * switches to the main screen.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        handler.sendEmptyMessageDelayed(0, 2500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the splash before the delay ends opens nothing.
        handler.removeCallbacksAndMessages(null)
    }

}
