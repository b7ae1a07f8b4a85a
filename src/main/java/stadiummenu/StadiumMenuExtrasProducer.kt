package stadiummenu

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** The host activity's default creation extras for the stadium menu's view model. */
class StadiumMenuExtrasProducer(private val host: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = host.defaultViewModelCreationExtras
}
