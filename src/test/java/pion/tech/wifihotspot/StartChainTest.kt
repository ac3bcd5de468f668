package pion.tech.wifihotspot

import com.bumptech.glide.d_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    @Test
    fun applicationInjectsThePreferencesHolder() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        d_2.b.putBoolean("isPremium", true).commit()
        assertEquals(true, app.getSharedPreferences("CLEAN_PREFERENCES", 0).getBoolean("isPremium", false))
    }
}
