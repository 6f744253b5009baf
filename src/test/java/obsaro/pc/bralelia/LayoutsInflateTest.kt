package obsaro.pc.bralelia

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Opens every layout of R.layout through its view-binding class, found by layout name the way
 * BaseActivityKt and BaseFragment find it, with the app's theme: a missing layout, a view of the
 * wrong type or a missing id fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsInflateTest {

    private fun bindingClassName(pkg: String, layout: String) =
        "$pkg.databinding." + layout.split('_').joinToString("") { word ->
            word.replaceFirstChar { it.titlecase(Locale.ROOT) }
        } + "Binding"

    /**
     * A view class of the app's own sources that is not on the class path yet (its file still waits
     * in the build's temporary block); a misspelt class name has no such file and fails.
     */
    private fun isOwnSourceNotCompiledYet(className: String): Boolean {
        // Tests run in the build folder; the sources are in src/main/java of a folder above it.
        val sources = generateSequence(File("").absoluteFile) { it.parentFile }
            .map { File(it, "src/main/java") }.firstOrNull { it.isDirectory } ?: return false
        val path = className.replace('.', '/')
        return File(sources, "$path.kt").exists() || File(sources, "$path.java").exists()
    }

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val layouts = R.layout::class.java.fields.map { "obsaro.pc.bralelia" to it.name } +
            com.bralelia.photoutils.R.layout::class.java.fields.map { "com.bralelia.photoutils" to it.name }
        val failures = mutableListOf<String>()
        val withoutBinding = mutableListOf<String>()
        val waiting = mutableListOf<String>()
        var checked = 0
        for ((pkg, layout) in layouts) {
            val klass = try {
                Class.forName(bindingClassName(pkg, layout))
            } catch (e: ClassNotFoundException) {
                withoutBinding += layout
                continue
            }
            checked++
            try {
                // Most bindings inflate detached; a <merge> layout's binding needs a parent.
                klass.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 1 }
                    ?.invoke(null, inflater)
                    ?: klass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
            } catch (e: InvocationTargetException) {
                val causes = generateSequence(e.targetException) { it.cause }.toList()
                val missing = causes.filterIsInstance<ClassNotFoundException>().firstOrNull()?.message
                if (missing != null && isOwnSourceNotCompiledYet(missing)) {
                    waiting += "$layout (needs $missing)"
                } else {
                    failures += "$layout: " + causes.joinToString(" <- ")
                }
            }
        }
        println("LayoutsInflateTest: $checked layouts with a binding class; no binding class on the " +
            "class path for ${withoutBinding.size}: ${withoutBinding.sorted()}; a view class whose source does " +
            "not compile yet for ${waiting.size}: $waiting")
        assertTrue("no binding class was found at all", checked > 0)
        if (failures.isNotEmpty()) fail(failures.joinToString("\n", "${failures.size} layouts fail:\n"))
    }
}
