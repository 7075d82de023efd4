// Stand-in for androidx.compose.ui:ui-viewbinding (not served here): inflates a view binding
// through AndroidView and applies update to it.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) {
    val ref = remember { object { var binding: T? = null } }
    // Fragments inflated inside the binding are not removed on disposal here, unlike the library.
    AndroidView(
        factory = { context ->
            factory(LayoutInflater.from(context), FrameLayout(context), false)
                .also { ref.binding = it }.root
        },
        modifier = modifier,
        update = { ref.binding!!.update() }
    )
}
