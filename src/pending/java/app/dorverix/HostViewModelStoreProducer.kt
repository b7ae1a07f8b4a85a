package app.dorverix

import host.DialogHost

class HostViewModelStoreProducer(val activity: DialogHost) : () -> Any {

    override fun invoke(): Any {
        // Looked up on each call, not captured at construction.
        return activity.viewModelStore
    }
}
