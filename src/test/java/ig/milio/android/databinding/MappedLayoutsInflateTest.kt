package ig.milio.android.databinding

import android.app.Application
import android.util.SparseIntArray
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.DataBinderMapperImpl
import ig.milio.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MappedLayoutsInflateTest {

    /** Each layout of the mapper inflates through DataBindingUtil into its own binding, every view field bound. */
    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        val lookup = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP")
            .apply { isAccessible = true }.get(null) as SparseIntArray
        assertEquals(85, lookup.size())
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        for (i in 0 until lookup.size()) {
            val layoutId = lookup.keyAt(i)
            val name = context.resources.getResourceEntryName(layoutId)
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, null, false)
                ?: throw AssertionError("$name gave no binding")
            var type: Class<*>? = binding.javaClass
            while (type != null && type != ViewDataBinding::class.java) {
                for (field in type.declaredFields.filter { java.lang.reflect.Modifier.isPublic(it.modifiers) &&
                        !java.lang.reflect.Modifier.isStatic(it.modifiers) }) {
                    assertNotNull("$name.${field.name}", field.get(binding))
                }
                type = type.superclass
            }
        }
    }
}
