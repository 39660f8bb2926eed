package phosphorus.appusage.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import phosphorus.appusage.R

/** The launcher: a bottom navigation over the statistics, blockers (`menu_web`) and settings screens. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        route(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        route(intent)
    }

    /** `FRAGMENT_ID` names the menu item to open. */
    private fun route(intent: Intent?) {
        val itemId = intent?.getIntExtra("FRAGMENT_ID", 0) ?: 0
        if (itemId != 0) findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = itemId
    }
}
