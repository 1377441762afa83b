/*
 * Shows a ProfilesFragment inside a FrameLayout built in code. The reference to the fragment
 * survives recreation because it is stored in the saved-state bundle under the key
 * ProfilesFragment and read back from there.
 */
package ru.meldator.vipnetandroidclient.ui.profiles

import android.os.Bundle
import android.widget.FrameLayout

import app.ui.deferred.UpdateBaseActivity

import h0.a_2

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import profiles.ProfilesFragment

import ru.meldator.vipnetandroidclient.R
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp

class ProfilesActivity : UpdateBaseActivity() {

    lateinit var profilesFragment: ProfilesFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The container gets the fragment_container id, the same id passed with the new fragment
        // below.
        val content = FrameLayout(this).apply {
            id = R.id.fragment_container
        }
        setContentView(content)
        when (savedInstanceState) {
            null -> {
                profilesFragment = ProfilesFragment()
                a_2(t()).run {
                    i(R.id.fragment_container, profilesFragment, null, 1)
                    f()
                }
            }

            else -> {
                // On recreation the existing fragment is read back from the bundle that
                // onSaveInstanceState filled, instead of creating a second one.
                profilesFragment =
                    t().getFragment(savedInstanceState, "ProfilesFragment") as ProfilesFragment
            }
        }
    }

    /**
     * The destroyed instance is handed to the application's refWatcher under the name
     * ProfilesActivity.
     */
    override fun onDestroy() {
        super.onDestroy()
        (applicationContext as CaltaLioClientApp).refWatcher.watch(this, "ProfilesActivity")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        t().putFragment(outState, "ProfilesFragment", profilesFragment)
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(ProfilesActivity::class.java)
    }
}
