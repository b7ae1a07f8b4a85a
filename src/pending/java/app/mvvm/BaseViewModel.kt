package app.mvvm

import M1.f_2
import android.app.Application
import androidx.lifecycle.T_2

/**
 * The application parameter is neither stored nor passed to T_2.
 */
abstract class BaseViewModel<N>(application: Application) : T_2() {

    init {
        f_2()
    }
}
