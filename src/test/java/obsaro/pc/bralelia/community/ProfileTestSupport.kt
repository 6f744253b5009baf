package obsaro.pc.bralelia.community

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import standin.server.Store
import standin.server.UserRec

/** The first view under [v] (itself included) that matches [p]. */
fun find(v: View, p: (View) -> Boolean): View? = if (p(v)) v else
    (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), p) } }

/** The shown text view whose text is [text]. */
fun textView(root: View, text: String) = find(root) { it is TextView && it.isShown && it.text.toString() == text }
    ?: throw AssertionError("no view shows '$text'")

/** A fresh account on the stand-in server, with [level] and [name]. */
fun account(name: String, level: String = "normal", setup: UserRec.() -> Unit = {}) = synchronized(Store) {
    UserRec(Store.newId("u"), level).apply { fullName = name }.apply(setup).also { Store.users[it.id] = it }
}
