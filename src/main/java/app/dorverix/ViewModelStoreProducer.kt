package app.dorverix

import androidx.activity.ComponentActivity

class ViewModelStoreProducer(val activity: ComponentActivity) : () -> Any {

    override fun invoke(): Any {
        // Looked up on each call, not captured at construction.
        return activity.viewModelStore
    }
}
