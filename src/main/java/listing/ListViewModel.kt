package listing

import android.app.Application
import app.mvvm.BaseViewModel

/**
 * View model of the contribute module's list screens; the factory hands it the application.
 */
class ListViewModel(application: Application) : BaseViewModel<Any>(application)
