package app.contribute.addpoi

import android.app.Application
import app.mvvm.BaseViewModel

/** View model of the add-place form; the form's state lives in its views. */
class AddPoiViewModel(application: Application) : BaseViewModel<Any>(application)
