package ig.milio.android.util.autolinktextview

import android.text.Spanned
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AutoLinkTextViewTest {

    @Test
    fun everyKindOfLinkInACaptionIsFoundAndClickable() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat)
        val view = AutoLinkTextView(context)
        val clicked = ArrayList<Pair<String, String>>()
        view.addAutoLinkMode(MODE_HASHTAG, MODE_PHONE, MODE_URL, MODE_EMAIL, MODE_MENTION)
        view.onAutoLinkClick { clicked.add(it.mode.modeName to it.originalText) }

        view.text = "Trip with @dara to #SiemReap! Photos at https://www.example.com/trip, " +
            "mail dara@example.com or call +855 12 345 678. Room 12, floor 3."

        val text = view.text as Spanned
        for (span in text.getSpans(0, text.length, TouchableSpan::class.java).sortedBy { text.getSpanStart(it) }) {
            span.onClick(view)
        }
        assertEquals(
            listOf(
                "Mention" to "@dara",
                "Hashtag" to "#SiemReap",
                "Url" to "https://www.example.com/trip",
                "Email" to "dara@example.com",
                "Phone" to "+855 12 345 678"
            ),
            clicked
        )
    }
}
